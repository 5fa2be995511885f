/*
 * Gives all fields one shared focus listener that hides the keyboard once none of them has focus.
 * After 100 ms it focuses the first field and shows the keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public final class TextFieldFocusHelper {
  public static void setupFocusListeners(EditText... fields) {
    if (fields.length == 0) return;

    View.OnFocusChangeListener listener = (v, hasFocus) -> {
      for (EditText field : fields) {
        if (field.hasFocus()) return;
      }

      ViewUtils.hideKeyboard(v, false);
    };

    for (EditText field : fields) {
      field.setOnFocusChangeListener(listener);
    }

    var first = fields[0];

    first.postDelayed(() -> ViewUtils.requestFocusAndShowKeyboard(first, false), 100);
  }
}
