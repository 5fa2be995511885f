package unnamed;

/**
 * Algorithm names a signature entry may give, lower case: primary SHA-1, secondary SHA-256,
 * tertiary MD5 (see CryptoConfig).
 */
public final class SignatureAlgorithms {
    public static final SignatureAlgorithms INSTANCE = new SignatureAlgorithms();

    private SignatureAlgorithms() {
    }

    public final String primaryName() {
        return "sha1";
    }

    public final String secondaryName() {
        return "sha256";
    }

    public final String tertiaryName() {
        return "md5";
    }
}
