/*
 * Immutable pair of an enabled flag and a label, both fixed at construction.
 */
package unnamed;

public class FlaggedText {
	private final boolean enabled;
	private final String label;

	public FlaggedText(boolean enabled, String label) {
		this.enabled = enabled;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
