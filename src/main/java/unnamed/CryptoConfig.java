package unnamed;

/**
 * Digest algorithms of the signature check, reached along the settings paths SignatureVerifier
 * reads: the digest (SHA-1), and under the signing algorithms the secondary (SHA-256) and tertiary
 * (MD5) ones. Steps that name no algorithm keep the node they start from.
 */
public final class CryptoConfig {
    public static final CryptoConfig INSTANCE = new CryptoConfig();

    private final Node root = new Node(null);

    private CryptoConfig() {
    }

    public final Node getSettings() {
        return root;
    }

    public static final class Node {
        private final String name;

        Node(String name) {
            this.name = name;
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
            return new Node("SHA-1");
        }

        public Node getSecondary() {
            return new Node("SHA-256");
        }

        public Node getTertiary() {
            return new Node("MD5");
        }

        public String getName() {
            return name;
        }
    }
}
