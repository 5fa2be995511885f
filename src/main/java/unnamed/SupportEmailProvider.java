package unnamed;

/**
 * The developer's contact details as the support mail and the settings block use them.
 */
public interface SupportEmailProvider {
    String getAddress(SupportOrigin origin, SupportBase support);

    String getLinkedIn();

    String getInstagram();

    String getGooglePlay();

    String getFacebook();

    String getCopyright();
}
