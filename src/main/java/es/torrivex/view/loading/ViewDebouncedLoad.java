/*
 * Base for loader views that ViewBase builds from a layout id. Every constructor runs
 * setupDebouncer, which hides the view and creates a Debouncer with a 1000 ms delay. Callers then
 * show or hide the loader with setState.
 */
package es.torrivex.view.loading;

import android.content.Context;
import android.util.AttributeSet;

import es.torrivex.view.base.ViewBase;

import unnamed.Debouncer;

public class ViewDebouncedLoad extends ViewBase {

    private Debouncer debouncer;

    public ViewDebouncedLoad(int layoutId, Context context) {
        super(layoutId, context);
        this.setupDebouncer();
    }

    public ViewDebouncedLoad(int layoutId, Context context, AttributeSet attrs) {
        super(layoutId, context, attrs);
        this.setupDebouncer();
    }

    public ViewDebouncedLoad(int layoutId, Context context, AttributeSet attrs, int defStyleAttr) {
        super(layoutId, context, attrs, defStyleAttr);
        this.setupDebouncer();
    }

    private void setupDebouncer(){
        // GONE rather than INVISIBLE, so the loader takes up no layout space until setState(true)
        // is called.
        setVisibility(GONE);
        this.debouncer = new Debouncer(1000L, new Debouncer.Listener() {});
    }

    public final void setState(boolean visible) {
        // true maps to VISIBLE and false to GONE.
        setVisibility(visible ? VISIBLE : GONE);
    }


}
