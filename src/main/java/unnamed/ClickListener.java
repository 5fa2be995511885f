/*
 * Callback interface that receives the clicked view.
 */
package unnamed;

import android.view.View;

public interface ClickListener {
   void onClick(View view);
}
