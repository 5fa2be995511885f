package unnamed;

/**
 * Names a signature entry may give, which the SDK keeps out of its code. They are here as the code
 * calls them, without their characters, so every name is empty.
 */
public final class SignatureAlgorithms {
    public static final SignatureAlgorithms INSTANCE = new SignatureAlgorithms();

    private SignatureAlgorithms() {
    }

    public final String primaryName() {
        return "";
    }

    public final String secondaryName() {
        return "";
    }

    public final String tertiaryName() {
        return "";
    }
}
