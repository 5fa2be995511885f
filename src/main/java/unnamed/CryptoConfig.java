package unnamed;

/**
 * Names the SDK keeps out of its code, reached along the settings paths SignatureVerifier reads.
 * The steps are here as the code calls them, without their characters, so every name is empty.
 */
public final class CryptoConfig {
    public static final CryptoConfig INSTANCE = new CryptoConfig();

    private final Node root = new Node();

    private CryptoConfig() {
    }

    public final Node getSettings() {
        return root;
    }

    public static final class Node {

        Node() {
        }

        public Node getSettings() {
            return this;
        }

        public Node getOptions() {
            return this;
        }

        public Node getDigestSpec() {
            return this;
        }

        public Node getSecurity() {
            return this;
        }

        public Node getSigning() {
            return this;
        }

        public Node getAlgorithms() {
            return this;
        }

        public Node getPrimary() {
            return this;
        }

        public Node getDigest() {
            return this;
        }

        public Node getSecondary() {
            return this;
        }

        public Node getTertiary() {
            return this;
        }

        public String getName() {
            return "";
        }
    }
}
