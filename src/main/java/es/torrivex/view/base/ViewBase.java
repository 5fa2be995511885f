/*
 * FrameLayout base that inflates a layout resource into itself during construction, so subclasses
 * can look up children as soon as super returns. It also gives subclasses the hosting Activity,
 * found by unwrapping the context, an Analytics logger from ApplicationBase, and an
 * ActivityViewHelper created on first use and cached per view.
 */
package es.torrivex.view.base;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivityViewHelper;

import unnamed.Analytics;

public class ViewBase extends FrameLayout {
    private ActivityViewHelper ui;

    /**
     * Single static factory shared by all instances; getUI builds its helper through it.
     */
    public static final UiFactory Companion = new UiFactory(null);

    public ViewBase(int layout, Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        inflateLayout(layout);
    }

    public ViewBase(int layout, Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        inflateLayout(layout);
    }

    public ViewBase(int layout, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        inflateLayout(layout);
    }

    private void inflateLayout(int layout) {
        // With this as the root and no attach flag, the inflated children are added directly under
        // this FrameLayout.
        LayoutInflater.from(getContext()).inflate(layout, this);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until an Activity appears; returns
     * null when the chain ends without one, as with a plain application context.
     */
    protected final Activity getActivity() {
        for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    /**
     * The Activity passed here may be null when getActivity finds none.
     */
    protected final Analytics getServer() {
        return ApplicationBase.companion.getLoggerOrDefault(getActivity());
    }

    /**
     * The helper is built on the first call and the same instance is returned afterwards.
     */
    public final ActivityViewHelper getUI() {
        ActivityViewHelper ui = this.ui;
        if (ui == null) {
            ActivityViewHelper createUi = Companion.createUi(this);
            this.ui = createUi;
            return createUi;
        }
        return ui;
    }

    public static final class UiFactory {
        private UiFactory() {}

        public final ActivityViewHelper createUi(View view) {
            Intrinsics.checkNotNullParameter(view, "views");
            return new ActivityViewHelper(view);
        }

        /**
         * Only delegates to the private constructor; Companion is created through it with null.
         */
        public UiFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
