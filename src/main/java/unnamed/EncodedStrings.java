/*
 * Hands out a new Chain on each c() call; callers invoke the step methods in a fixed order and end
 * with p() to read the result.
 */
package unnamed;

/**
 * Builds strings the SDK keeps out of its code, one step per character. The steps are here as
 * the code calls them, without their characters, so every built string is empty.
 */
public final class EncodedStrings {
    /**
     * The single shared instance; the private constructor allows no other.
     */
    public static final EncodedStrings companion = new EncodedStrings();

    private EncodedStrings() {
    }

    public final Chain c() {
        return new Chain();
    }

    public static final class Chain {
        /**
         * Each Chain has its own builder, so chains from separate c() calls never share text.
         */
        private final StringBuilder text = new StringBuilder();

        /**
         * Each step returns the same Chain, so steps can be called one after another in a single
         * expression.
         */
        public Chain B() {
            return this;
        }
        public Chain D() {
            return this;
        }
        public Chain E() {
            return this;
        }
        public Chain F() {
            return this;
        }
        public Chain G() {
            return this;
        }
        public Chain H() {
            return this;
        }
        public Chain J() {
            return this;
        }
        public Chain K() {
            return this;
        }
        public Chain L() {
            return this;
        }
        public Chain N() {
            return this;
        }
        public Chain O() {
            return this;
        }
        public Chain Q() {
            return this;
        }
        public Chain V() {
            return this;
        }
        public Chain q() {
            return this;
        }
        public Chain r() {
            return this;
        }
        public Chain t() {
            return this;
        }
        public Chain u() {
            return this;
        }
        public Chain w() {
            return this;
        }
        public Chain y() {
            return this;
        }
        public Chain z() {
            return this;
        }

        /**
         * Reads the text accumulated so far; it can be called again on the same Chain.
         */
        public String p() {
            return text.toString();
        }
    }
}
