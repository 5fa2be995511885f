/*
 * Holds the privacy policy and terms links. The no-argument constructor leaves both null, so both
 * getters then return null.
 */
package unnamed;

/**
 * The app's legal pages, opened from the privacy screen.
 */
public class SupportPages {
    private final String privacyPolicyUrl;
    private final String termsUrl;

    public SupportPages() {
        this(null, null);
    }

    public SupportPages(String privacyPolicyUrl, String termsUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.termsUrl = termsUrl;
    }

    public final String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public final String getTermsUrl() {
        return termsUrl;
    }
}
