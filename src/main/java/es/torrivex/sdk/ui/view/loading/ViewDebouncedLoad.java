/*
 * Base for loader views inflated from a given layout id through ViewBase. Every constructor hides
 * the view and creates a Debouncer with 1000L and an empty listener. setState shows or hides the
 * view directly.
 */
package es.torrivex.sdk.ui.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import es.torrivex.sdk.ui.view.base.ViewBase;

import unnamed.Debouncer;

public class ViewDebouncedLoad extends ViewBase {
    public Debouncer debouncer;

    public ViewDebouncedLoad(int id, Context context) {
        super(id, context);
        this.initDebouncer();
    }

    public ViewDebouncedLoad(int id, Context context, AttributeSet attrs) {
        super(id, context, attrs);
        this.initDebouncer();
    }

    public ViewDebouncedLoad(int id, Context context, AttributeSet attrs, int defStyleAttr) {
        super(id, context, attrs, defStyleAttr);
        this.initDebouncer();
    }

    public final void initDebouncer() {
        // GONE, so the view takes no layout space until setState(true).
        setVisibility(View.GONE);
        Debouncer.Listener listener = new Debouncer.Listener() {
        };
        debouncer = new Debouncer(1000L, listener);
    }

    public final void setState(boolean isVisible) {
        // Applies the visibility at once; the debouncer is not involved.
        setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }

}
