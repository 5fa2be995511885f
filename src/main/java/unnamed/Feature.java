package unnamed;

/**
 * Features an app config requires or grants and a product unlocks; the id is the name products
 * list in their "feature" array.
 */
public enum Feature {
    FEATURE_NO_ADS("no_ads"),
    FEATURE_RUNNABLE("runnable"),
    FEATURE_DONATION("donation");

    private final String id;

    Feature(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}
