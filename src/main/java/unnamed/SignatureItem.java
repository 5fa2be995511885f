/*
 * Holds two texts, each set through a call that returns the same instance, so the calls can be
 * chained.
 */
package unnamed;

/**
 * One line of the support mail's signature.
 */
public final class SignatureItem {
    private String primaryText;
    private String secondaryText;

    public final SignatureItem withPrimaryText(String text) {
        this.primaryText = text;
        return this;
    }

    public final SignatureItem withSecondaryText(String text) {
        this.secondaryText = text;
        return this;
    }
}
