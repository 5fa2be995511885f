/*
 * Groups named int constants used as attribute identifiers for card and content-padding settings.
 * Being static final primitives, they are compile-time constants that are inlined at each use
 * site.
 */
package unnamed;

public final class AttrIds
{
    public static final int cardBackgroundColor = 2130968768;
    public static final int cardCornerRadius = 2130968769;
    public static final int cardElevation = 2130968770;
    public static final int cardMaxElevation = 2130968772;
    public static final int cardPreventCornerOverlap = 2130968773;
    public static final int cardUseCompatPadding = 2130968774;
    public static final int cardViewStyle = 2130968775;
    public static final int contentPadding = 2130968952;
    public static final int contentPaddingBottom = 2130968953;
    public static final int contentPaddingLeft = 2130968955;
    public static final int contentPaddingRight = 2130968956;
    public static final int contentPaddingTop = 2130968958;
}
