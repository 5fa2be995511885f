/*
 * Hides and shows the soft keyboard for a view through a delegate chosen once in the constructor.
 * On API 30 and later an Api30Controller prefers the window's WindowInsetsController; below that a
 * ViewControllerCompat goes through InputMethodManager. Api30Controller falls back to the compat
 * path when it finds no insets controller.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyboardController {
    private final ControllerBase delegate;

    public KeyboardController(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new Api30Controller(view);
        } else {
            this.delegate = new ViewControllerCompat(view);
        }
    }

    /**
     * Wraps an existing insets controller with no view, so every view-based fallback in
     * Api30Controller has nothing to act on.
     */
    @Deprecated
    KeyboardController(WindowInsetsController controller) {
        this.delegate = new Api30Controller(controller);
    }

    public void hideKeyboard() {
        this.delegate.hideKeyboard();
    }

    public void showKeyboard() {
        this.delegate.showKeyboard();
    }

    private static class ControllerBase {
        ControllerBase() {
        }

        void hideKeyboard() {
            // Both subclasses override these methods; throw null here raises NullPointerException.
            throw null;
        }

        void showKeyboard() {
            throw null;
        }
    }

    private static class ViewControllerCompat extends ControllerBase {
        private final View view;

        ViewControllerCompat(View view2) {
            super();
            this.view = view2;
        }

        @Override
        void hideKeyboard() {
            View view2 = this.view;
            // With a null view, as in the controller-only constructor, hiding does nothing.
            if (view2 != null) {
                ((InputMethodManager) view2.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 0);
            }
        }

        @Override
        void showKeyboard() {
            View view2 = this.view;
            if (view2 != null) {
                // An editable view, or one in edit mode, takes focus and becomes the target;
                // otherwise the view that currently has focus in the window is used.
                if (view2.isInEditMode() || this.view.onCheckIsTextEditor()) {
                    this.view.requestFocus();
                } else {
                    view2 = this.view.getRootView().findFocus();
                }
                if (view2 == null) {
                    // When nothing in the window has focus, the root's content view becomes the
                    // target.
                    view2 = this.view.getRootView().findViewById(android.R.id.content);
                }
                // The keyboard is requested only for a target whose window has focus, and the
                // request is posted to run later on the target's message queue.
                if (view2 != null && view2.hasWindowFocus()) {
                    View target = view2;
                    target.post(() -> ((InputMethodManager) target.getContext().getSystemService("input_method")).showSoftInput(target, 0));
                }
            }
        }
    }

    private static class Api30Controller extends ViewControllerCompat {
        private WindowInsetsController controller;
        private View view2;

        Api30Controller(WindowInsetsController controller2) {
            super((View) null);
            this.controller = controller2;
        }

        Api30Controller(View view) {
            super(view);
            this.view2 = view;
        }

        @Override
        void hideKeyboard() {
            WindowInsetsController controller2 = this.controller;
            if (controller2 == null) {
                View view2 = this.view2;
                // Without a stored controller, the view's own WindowInsetsController is looked up,
                // and that lookup can yield null.
                controller2 = view2 != null ? view2.getWindowInsetsController() : null;
            }
            if (controller2 != null) {
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                // 8 is the IME inset type.
                WindowInsetsController.OnControllableInsetsChangedListener listener =
                        (windowInsetsController, types) -> atomicBoolean.set((types & 8) != 0);
                controller2.addOnControllableInsetsChangedListener(listener);
                // The flag is read right after the listener is registered, so it is true only if
                // the listener has already been called by then; otherwise, with a view present,
                // the input method manager hides the keyboard before the insets controller does.
                if (!atomicBoolean.get() && this.view2 != null) {
                    ((InputMethodManager) this.view2.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view2.getWindowToken(), 0);
                }
                controller2.removeOnControllableInsetsChangedListener(listener);
                controller2.hide(WindowInsets.Type.ime());
                return;
            }
            // With no controller, the compat path runs on the view given to super, which is null
            // for the controller-only constructor.
            super.hideKeyboard();
        }

        @Override
        void showKeyboard() {
            View view2 = this.view2;
            // Touches the input method manager on API levels below 33.
            if (view2 != null && Build.VERSION.SDK_INT < 33) {
                ((InputMethodManager) view2.getContext().getSystemService("input_method")).isActive();
            }
            WindowInsetsController controller2 = this.controller;
            if (controller2 == null) {
                View view3 = this.view2;
                controller2 = view3 != null ? view3.getWindowInsetsController() : null;
            }
            if (controller2 != null) {
                controller2.show(WindowInsets.Type.ime());
                return;
            }
            // Same fallback as hideKeyboard when no insets controller is available.
            super.showKeyboard();
        }
    }
}
