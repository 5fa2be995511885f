/*
 * Gives out fresh Chain objects. Each of their step methods returns the same Chain unchanged, and
 * their three finishing methods all return the chain's text. No step writes to that text, so any
 * call sequence gives the same result as build() on a new Chain. The singleton holds no state.
 */
package unnamed;

/**
 * Builds strings the SDK keeps out of its code, one step per character. The steps are here as
 * the code calls them, without their characters, so every built string is empty.
 */
public final class ChecksumBuilder {
    /**
     * Single shared instance; the constructor is private, so callers go through this field.
     */
    public static final ChecksumBuilder companion = new ChecksumBuilder();

    private ChecksumBuilder() {
    }

    /**
     * Constant answer; nothing in this class can make it return true.
     */
    public final boolean isDisabled() {
        return false;
    }

    /**
     * Constant answer, independent of any state.
     */
    public final boolean alwaysTrue() {
        return true;
    }

    /**
     * builder(), create() and d() are interchangeable: each returns a new Chain with its own empty
     * text, so two chains never share state.
     */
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
        /**
         * The only state of a chain. build(), getResult() and A() read it without clearing it, so
         * they can be called in any order, and repeatedly, with equal results.
         */
        private final StringBuilder text = new StringBuilder();

        /**
         * Each step returns this, so steps chain in any order and number; none of them reads or
         * writes text.
         */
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
        public Chain appendStepAlphaLower() {
            return this;
        }
        public Chain appendStepAlphaLowerSecond() {
            return this;
        }
        public Chain appendStepAlphaSecond() {
            return this;
        }
        public Chain appendStepBravoLower() {
            return this;
        }
        public Chain appendStepBravoLowerSecond() {
            return this;
        }
        public Chain appendStepCharlieLower() {
            return this;
        }
        public Chain appendStepCharlieLowerSecond() {
            return this;
        }
        public Chain appendStepCharlieSecond() {
            return this;
        }
        public Chain appendStepDeltaLower() {
            return this;
        }
        public Chain appendStepDeltaLowerSecond() {
            return this;
        }
        public Chain appendStepDeltaSecond() {
            return this;
        }
        public Chain appendStepEcho() {
            return this;
        }
        public Chain appendStepEchoLowerSecond() {
            return this;
        }
        public Chain appendStepEchoSecond() {
            return this;
        }
        public Chain appendStepFoxtrot() {
            return this;
        }
        public Chain appendStepFoxtrotLower() {
            return this;
        }
        public Chain appendStepGolf() {
            return this;
        }
        public Chain appendStepGolfLower() {
            return this;
        }
        public Chain appendStepGolfSecond() {
            return this;
        }
        public Chain appendStepHotelLower() {
            return this;
        }
        public Chain appendStepHotelLowerSecond() {
            return this;
        }
        public Chain appendStepIndiaLowerSecond() {
            return this;
        }
        public Chain appendStepKiloLower() {
            return this;
        }
        public Chain appendStepLimaLower() {
            return this;
        }
        public Chain appendStepMikeLower() {
            return this;
        }
        public Chain appendStepNovember() {
            return this;
        }
        public Chain appendStepNovemberLower() {
            return this;
        }
        public Chain appendStepOscarLower() {
            return this;
        }
        public Chain appendStepOscarLowerSecond() {
            return this;
        }
        public Chain appendStepPapaLower() {
            return this;
        }
        public Chain appendStepPapaLowerSecond() {
            return this;
        }
        public Chain appendStepQuebecLower() {
            return this;
        }
        public Chain appendStepRomeo() {
            return this;
        }
        public Chain appendStepRomeoLower() {
            return this;
        }
        public Chain appendStepSierra() {
            return this;
        }
        public Chain appendStepSierraLower() {
            return this;
        }
        public Chain appendStepTangoLower() {
            return this;
        }
        public Chain appendStepUniform() {
            return this;
        }
        public Chain appendStepUniformLower() {
            return this;
        }
        public Chain appendStepUniformSecond() {
            return this;
        }
        public Chain appendStepVictorLower() {
            return this;
        }
        public Chain appendStepWhiskey() {
            return this;
        }
        public Chain appendStepWhiskeyLower() {
            return this;
        }
        public Chain appendStepXray() {
            return this;
        }
        public Chain appendStepXrayLower() {
            return this;
        }
        public Chain appendStepXrayLowerSecond() {
            return this;
        }
        public Chain appendStepYankee() {
            return this;
        }
        public Chain appendStepYankeeLower() {
            return this;
        }
        public Chain appendStepYankeeLowerSecond() {
            return this;
        }
        public Chain appendStepZulu() {
            return this;
        }
        public Chain appendStepZuluLower() {
            return this;
        }
        public Chain appendStepZuluLowerSecond() {
            return this;
        }
        public Chain appendStepEchoLower() {
            return this;
        }
        public Chain appendStepHotel() {
            return this;
        }
        public Chain appendStepIndiaLower() {
            return this;
        }
        public Chain appendStepJulietLower() {
            return this;
        }
        public Chain appendStepRomeoLowerSecond() {
            return this;
        }
        public Chain appendStepTangoLowerSecond() {
            return this;
        }
        public Chain appendStepTangoSecond() {
            return this;
        }
        public Chain appendStepVictorLowerSecond() {
            return this;
        }
        /**
         * These short-named steps, like the named ones above, return this without touching text.
         */
        public Chain B() {
            return this;
        }
        public Chain C0() {
            return this;
        }
        public Chain E0() {
            return this;
        }
        public Chain F() {
            return this;
        }
        public Chain G0() {
            return this;
        }
        public Chain H0() {
            return this;
        }
        public Chain I() {
            return this;
        }
        public Chain O() {
            return this;
        }
        public Chain R() {
            return this;
        }
        public Chain T0() {
            return this;
        }
        public Chain U() {
            return this;
        }
        public Chain V() {
            return this;
        }
        public Chain W() {
            return this;
        }
        public Chain X() {
            return this;
        }
        public Chain Y() {
            return this;
        }
        public Chain Z() {
            return this;
        }
        public Chain a0() {
            return this;
        }
        public Chain c0() {
            return this;
        }
        public Chain d0() {
            return this;
        }
        public Chain e0() {
            return this;
        }
        public Chain f0() {
            return this;
        }
        public Chain h0() {
            return this;
        }
        public Chain i() {
            return this;
        }
        public Chain j() {
            return this;
        }
        public Chain n() {
            return this;
        }
        public Chain n0() {
            return this;
        }
        public Chain o() {
            return this;
        }
        public Chain p0() {
            return this;
        }
        public Chain r0() {
            return this;
        }
        public Chain s() {
            return this;
        }
        public Chain t() {
            return this;
        }
        public Chain u() {
            return this;
        }
        public Chain u0() {
            return this;
        }
        public Chain v0() {
            return this;
        }
        public Chain w0() {
            return this;
        }
        public Chain y() {
            return this;
        }
        public Chain z0() {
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

        /**
         * toString copies the builder's contents, so the returned String does not change if text
         * later changes.
         */
        public String build() {
            return text.toString();
        }

        /**
         * Same result as build().
         */
        public String getResult() {
            return text.toString();
        }

        /**
         * Same text as build() and getResult().
         */
        public String A() {
            return text.toString();
        }
    }
}
