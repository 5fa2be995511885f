package unnamed;

/**
 * Builds strings the SDK keeps out of its code, one step per character. The steps are here as
 * the code calls them, without their characters, so every built string is empty.
 */
public final class ChecksumBuilder {
    public static final ChecksumBuilder companion = new ChecksumBuilder();

    private ChecksumBuilder() {
    }

    public final boolean isDisabled() {
        return false;
    }

    public final boolean alwaysTrue() {
        return true;
    }

    public final Chain builder() {
        return new Chain();
    }

    public final Chain create() {
        return new Chain();
    }

    public final Chain d() {
        return new Chain();
    }

    public static final class Chain {
        private final StringBuilder text = new StringBuilder();

        public Chain mix() {
            return this;
        }
        public Chain shift() {
            return this;
        }
        public Chain fold() {
            return this;
        }
        public Chain rotate() {
            return this;
        }
        public Chain swap() {
            return this;
        }
        public Chain flip() {
            return this;
        }
        public Chain pack() {
            return this;
        }
        public Chain twist() {
            return this;
        }
        public Chain merge() {
            return this;
        }
        public Chain spread() {
            return this;
        }
        public Chain appendStepIndia() {
            return this;
        }
        public Chain appendStepBravo() {
            return this;
        }
        public Chain appendStepUniformLowerSecond() {
            return this;
        }
        public Chain appendStepFoxtrotLowerSecond() {
            return this;
        }
        public Chain appendStepNovemberLowerSecond() {
            return this;
        }
        public Chain appendStepHotelSecond() {
            return this;
        }
        public Chain I0() {
            return this;
        }
        public Chain J0() {
            return this;
        }
        public Chain K0() {
            return this;
        }
        public Chain L0() {
            return this;
        }
        public Chain M0() {
            return this;
        }
        public Chain N0() {
            return this;
        }
        public Chain O0() {
            return this;
        }
        public Chain P0() {
            return this;
        }
        public Chain Q0() {
            return this;
        }
        public Chain R0() {
            return this;
        }
        public Chain T() {
            return this;
        }
        public Chain a() {
            return this;
        }
        public Chain b() {
            return this;
        }
        public Chain c() {
            return this;
        }
        public Chain d() {
            return this;
        }
        public Chain e() {
            return this;
        }
        public Chain f() {
            return this;
        }

        public String build() {
            return text.toString();
        }

        public String getResult() {
            return text.toString();
        }

        public String A() {
            return text.toString();
        }
    }
}
