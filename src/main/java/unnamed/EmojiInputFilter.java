/*
 * Input filter bound to one TextView that routes typed text through the androidx.emoji2 object
 * returned by e.c(), choosing a path from the integer that object's e() reports. For state 1 the
 * inserted slice is passed through q and the result replaces it. For states 0 and 3 the filter
 * registers a lazily created TextViewWatcher with t and returns the text unchanged. When that
 * watcher's b callback later runs, it reprocesses the view's whole text with p and puts the
 * selection back, but only while this filter is still installed on the view and the view is
 * attached to a window.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiInputFilter implements InputFilter {
    /**
     * Created on first need by getWatcher and then reused, so every call to t from this filter
     * passes the same watcher object.
     */
    private androidx.emoji2.text.e.f watcher;
    private final TextView textView;

    private static class TextViewWatcher extends androidx.emoji2.text.e.f {
        /**
         * Both references are weak, so the watcher itself keeps neither the filter nor the view
         * reachable; get() may return null after collection, which isFilterAttached treats as not
         * attached.
         */
        private final Reference<EmojiInputFilter> filterRef;
        private final Reference<TextView> viewRef;

        TextViewWatcher(TextView textView, EmojiInputFilter emojiInputFilter) {
            super();
            this.viewRef = new WeakReference<TextView>(textView);
            this.filterRef = new WeakReference<EmojiInputFilter>(emojiInputFilter);
        }

        /**
         * Matches by identity: true only when this exact filter instance is in the view's current
         * filters array; a null view, null filter or null array all give false.
         */
        private boolean isFilterAttached(TextView textView, InputFilter inputFilter) {
            boolean attached;
            if (inputFilter != null && textView != null) {
                InputFilter[] filters = textView.getFilters();
                if (filters == null) {
                    return false;
                }
                for (int i = 0; i < filters.length; ++i) {
                    if (filters[i] != inputFilter) continue;
                    attached = true;
                    return attached;
                }
                attached = false;
                return attached;
            }
            return false;
        }

        @Override
        public void b() {
            // Does nothing unless both references are still live, the filter is still among the
            // view's filters and the view is attached to a window.
            super.b();
            TextView textView = this.viewRef.get();
            EmojiInputFilter emojiInputFilter = this.filterRef.get();
            if (this.isFilterAttached(textView, emojiInputFilter)) {
                if (!textView.isAttachedToWindow()) {
                    return;
                }
                CharSequence text = textView.getText();
                CharSequence processed = androidx.emoji2.text.e.c().p(text);
                // When p hands back the same object, setText and selection handling are skipped
                // entirely.
                if (text != processed) {
                    // Selection bounds are read from the processed text before setText and applied
                    // afterwards only when that text is Spannable.
                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    textView.setText(processed);
                    if (processed instanceof Spannable) {
                        EmojiInputFilter.setSelectionSafely((Spannable) processed, selectionStart, selectionEnd);
                    }
                }
                return;
            }
        }
    }

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    private androidx.emoji2.text.e.f getWatcher() {
        if (this.watcher == null) {
            this.watcher = new TextViewWatcher(this.textView, this);
        }
        return this.watcher;
    }

    /**
     * Negative bounds are skipped rather than passed on: (3, 7) selects a range, (-1, 5) puts the
     * cursor at 5, and (-1, -1) leaves the selection untouched.
     */
    static void setSelectionSafely(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // In a layout preview the text passes through without any call into e.c().
        if (this.textView.isInEditMode()) {
            return charSequence;
        }
        int loadState = androidx.emoji2.text.e.c().e();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    // States other than 0, 1 and 3 leave the input unchanged and register nothing.
                    return charSequence;
                }
            } else {
                // When the view's own current text is being placed into an empty destination at
                // offset 0, it is returned as is without processing.
                if (dend == 0 && dstart == 0 && spanned.length() == 0 && charSequence == this.textView.getText()) {
                    return charSequence;
                }
                if (charSequence != null) {
                    CharSequence source = charSequence;
                    // Only the inserted [start, end) slice is processed, so q always gets offsets
                    // 0 to length; for example start 2, end 5 on "abcdefg" processes "cde" over 0
                    // to 3.
                    if (start != 0 || end != charSequence.length()) {
                        source = charSequence.subSequence(start, end);
                    }
                    // A non-null return replaces the whole inserted slice, as the InputFilter
                    // contract defines.
                    charSequence = androidx.emoji2.text.e.c().q(source, 0, source.length());
                }
                return charSequence;
            }
        }
        // Reached for states 0 and 3; the watcher is registered and the input is kept unchanged
        // for now.
        androidx.emoji2.text.e.c().t(this.getWatcher());
        return charSequence;
    }
}
