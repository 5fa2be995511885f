package unnamed;

import android.content.Context;

/**
 * A row of the licences screen: a name and its licence text or link.
 */
public class LicenseEntry {
    private final String title;
    private final String description;

    protected LicenseEntry() {
        this(null, null);
    }

    public LicenseEntry(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return null;
    }

    public String getDescription(Context context) {
        return description;
    }
}
