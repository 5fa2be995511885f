package unnamed;

/**
 * What a pass screen offers: which wallet buttons CompoundButtons shows, and whether the user is
 * ad-free (then the buttons' loading covers are dropped at once).
 */
public interface WalletSupport {
    boolean isGoogleWalletAvailable();

    boolean isHuaweiWalletAvailable();

    boolean isSamsungWalletAvailable();

    boolean isPass2PayAvailable();

    boolean isPreviewEnabled();

    boolean isEditEnabled();

    default boolean isReadOnly() {
        return false;
    }

    MonetizationManager getAdsManager();
}
