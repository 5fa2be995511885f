/*
 * Reads each contact detail from the SupportLinks of a SupportBase; getAddress uses the config
 * passed to it, the other getters the one given at construction.
 */
package unnamed;

/**
 * Contact details from the app config's SupportLinks; one address for every kind of mail.
 */
public final class DefaultSupportEmailProvider implements SupportEmailProvider {
    private final SupportBase support;

    public DefaultSupportEmailProvider(SupportBase support) {
        this.support = support;
    }

    @Override
    public String getAddress(SupportOrigin origin, SupportBase config) {
        // The origin is not read, so every kind of mail gets the same address.
        return config.getSupportLinks().email;
    }

    @Override
    public String getLinkedIn() {
        return support.getSupportLinks().linkedIn;
    }

    @Override
    public String getInstagram() {
        return support.getSupportLinks().instagram;
    }

    @Override
    public String getGooglePlay() {
        return support.getSupportLinks().googlePlay;
    }

    @Override
    public String getFacebook() {
        return support.getSupportLinks().facebook;
    }

    @Override
    public String getCopyright() {
        return support.getSupportLinks().copyright;
    }
}
