package unnamed;

/**
 * Time units of the consent and ads rules: the consent refresh limits count days, the analytics
 * dialog period is a day, and an app-open ad is kept four intervals of an hour.
 */
public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();
    public static final AdConfig unit = INSTANCE;
    public static final long intervalMillis = 60L * 60 * 1000;

    private static final long DAY = 24L * 60 * 60 * 1000;

    private AdConfig() {
    }

    public final long getMillisPerUnit() {
        return DAY;
    }

    public final long getPeriodMillis() {
        return DAY;
    }
}
