package unnamed;

/**
 * The SDK's builder of texts it keeps out of sight: {@link #c()} starts a text, each letter call
 * stands for one character of it, {@link #p()} gives it. No character table is kept here, so
 * every character stands as U+FFFD and a built text keeps only its length.
 */
public final class q43 {

    public static final q43 l = new q43(0);

    private final int length;

    private q43(int length) {
        this.length = length;
    }

    public q43 c() {
        return new q43(0);
    }

    public q43 B() {
        return next();
    }

    public q43 D() {
        return next();
    }

    public q43 E() {
        return next();
    }

    public q43 I() {
        return next();
    }

    public q43 J() {
        return next();
    }

    public q43 K() {
        return next();
    }

    public q43 M() {
        return next();
    }

    public q43 O() {
        return next();
    }

    public q43 Q() {
        return next();
    }

    public q43 R() {
        return next();
    }

    public q43 g() {
        return next();
    }

    public q43 l() {
        return next();
    }

    public q43 q() {
        return next();
    }

    public q43 r() {
        return next();
    }

    public q43 t() {
        return next();
    }

    public q43 y() {
        return next();
    }

    public q43 z() {
        return next();
    }

    public String p() {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append('\uFFFD');
        }
        return text.toString();
    }

    private q43 next() {
        return new q43(length + 1);
    }
}
