/*
 * Two int id constants named for view tree owners.
 */
package unnamed;

public final class ViewTreeIds
{
    public static final int view_tree_lifecycle_owner = 2131297588;
    public static final int view_tree_saved_state_registry_owner = 2131297590;
}
