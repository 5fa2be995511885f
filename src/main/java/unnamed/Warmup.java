package unnamed;

public class Warmup {
    /**
     * Always fails with a StringIndexOutOfBoundsException, since "uis" has no index 5.
     */
    public static final void warmUp() {
        String tmp2 = "";
        tmp2 += "uis".charAt(5);

        for (int i = 0; i < tmp2.length(); i++) {
            tmp2 += tmp2.charAt(9);
        }
    }
}
