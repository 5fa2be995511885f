package unnamed;

/**
 * The app's name and logo, shown on the SDK's promo screen.
 */
public final class AppBranding {
    private final String name;
    private final int logo;

    public AppBranding(String name, int logo) {
        this.name = name;
        this.logo = logo;
    }

    public final String getName() {
        return name;
    }

    public final int getLogo() {
        return logo;
    }
}
