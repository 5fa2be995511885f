/*
 * Four public int color resource ids for card view backgrounds and shadows; two are set inline and
 * two in the static initializer, and all are fixed once the class has loaded.
 */
package unnamed;

/**
 * Color resource ids used by card views.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class CardViewColors {

    public static final int cardview_dark_background;

    public static final int cardview_light_background;

    public static final int cardview_shadow_end_color = 2131099713;

    public static final int cardview_shadow_start_color = 2131099714;

    static {
        cardview_dark_background = 2131099711;
        cardview_light_background = 2131099712;
    }
}
