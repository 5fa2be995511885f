package unnamed;

/**
 * The actions behind the wallet buttons of CompoundButtons.
 */
public interface WalletActions {
    void addToGoogleWallet();

    void addToHuaweiWallet();

    void addToSamsungWallet();

    /** Exports the pass as a .pass2pay file. */
    void exportPass();
}
