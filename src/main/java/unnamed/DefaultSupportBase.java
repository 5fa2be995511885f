/*
 * Fallback SupportBase that answers every abstract member with a fixed placeholder: not internal,
 * icon and version number zero, the text "null" for package and version name, and new empty pages,
 * links and email template on each call; analytics go to a NoOpAnalyticsTracker.
 */
package unnamed;

public final class DefaultSupportBase extends SupportBase {
    @Override
    public boolean isInternal() {
        return false;
    }

    @Override
    public int getAppIcon() {
        return 0;
    }

    @Override
    public String getPackageName() {
        return "null";
    }

    @Override
    public SupportPages getSupportPages() {
        return new SupportPages();
    }

    @Override
    public SupportLinks getSupportLinks() {
        return new SupportLinks();
    }

    @Override
    public SignatureBuilder getEmailTemplate() {
        return new SignatureBuilder();
    }

    @Override
    public int getVersionNumber() {
        return 0;
    }

    @Override
    public String getVersionName() {
        return "null";
    }

    public DefaultSupportBase() {
        super(new NoOpAnalyticsTracker());
    }
}
