package unnamed;

public final class ViewTreeResources {

   public static final int view_tree_view_model_store_owner;

   static {
      // Assigned in a static block, so not a compile-time constant.
      view_tree_view_model_store_owner = 2131297591;
   }

   }
