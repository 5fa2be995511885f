/*
 * Holds integer resource id constants for three fragment-related view tags.
 */
package unnamed;

public final class FragmentTagIds {
   public static final int fragment_container_view_tag = 2131296880;
   public static final int special_effects_controller_view_tag = 2131297350;
   public static final int visible_removing_fragment_view_tag = 2131297595;
}
