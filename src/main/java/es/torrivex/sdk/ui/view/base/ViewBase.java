/*
 * Base frame for composite views. Each constructor inflates the given layout straight into this
 * frame, and subclasses then find children and attach behaviour in their own constructors. The
 * first getUI call builds a UiHelper around this view, and later calls reuse it. getActivity walks
 * the context chain to find the host Activity, and the AppProvider getters defer to the
 * interface's default implementations.
 */
package es.torrivex.sdk.ui.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import es.torrivex.sdk.activity.UiHelper;

import unnamed.Analytics;
import unnamed.AppProvider;
import unnamed.Config;
import unnamed.Critical;
import unnamed.Ejecutable;
import unnamed.LoginManager;
import unnamed.Marker;
import unnamed.Monetization;
import unnamed.Remote;
import unnamed.ServerEjecutable;

public class ViewBase extends FrameLayout implements AppProvider {

    /**
     * Shared padding value; the two subclasses shown here copy it into their own constants.
     */
    public static final int DEFAULT_PADDING = 8;
    /**
     * A single factory shared by every instance, which getUI uses to build helpers.
     */
    public static final UiFactory Companion = new UiFactory(null);
    /**
     * Stays null until the first getUI call.
     */
    public UiHelper cachedUi;

    public ViewBase(int layoutResId, Context context) {
        super(context);
        this.inflate2(layoutResId);
    }

    public ViewBase(int layoutResId, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflate2(layoutResId);
    }

    public ViewBase(int layoutResId, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflate2(layoutResId);
    }

    /**
     * The first call builds the helper through Companion and stores it, and every later call
     * returns that same instance.
     */
    public final UiHelper getUI() {
        UiHelper cachedOrCreated = this.cachedUi;
        if (cachedOrCreated == null) {
            cachedOrCreated = Companion.create(this);
            this.cachedUi = cachedOrCreated;
        }
        return cachedOrCreated;
    }

    /**
     * Passing this as the root attaches the inflated views as children of this frame, which is why
     * findViewById on this view can find them afterwards.
     */
    public final void inflate2(int layoutResId) {
        LayoutInflater.from(this.getContext()).inflate(layoutResId, this);
    }

    // Recorre la cadena de ContextWrapper hasta dar con la Activity que aloja la vista.
    public final Activity getActivity() {
        Context context = this.getContext();

        // Activity itself extends ContextWrapper, so the Activity check must happen inside the
        // loop before unwrapping. The method returns null when the chain ends at a context that is
        // not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * This getter and those below only delegate to the AppProvider default implementation and add
     * no behaviour.
     */
    @Override
    public Analytics getAnalytics() {
        return AppProvider.super.getAnalytics();
    }

    @Override
    public Context getApplicationContext() {
        return AppProvider.super.getApplicationContext();
    }

    @Override
    public Config getConfig() {
        return AppProvider.super.getConfig();
    }

    @Override
    public Critical getCritical() {
        return AppProvider.super.getCritical();
    }

    @Override
    public Ejecutable getEjecutable() {
        return AppProvider.super.getEjecutable();
    }

    @Override
    public LoginManager getLoginManager() {
        return AppProvider.super.getLoginManager();
    }

    @Override
    public Monetization getMonetization() {
        return AppProvider.super.getMonetization();
    }

    @Override
    public Remote getRemote() {
        return AppProvider.super.getRemote();
    }

    @Override
    public ServerEjecutable getServerEjecutable() {
        return AppProvider.super.getServerEjecutable();
    }

    /**
     * Holds no state, and create wraps the given view in a new UiHelper on each call, so getUI
     * does the caching.
     */
    public static final class UiFactory {
        public UiFactory() {}

        public final UiHelper create(View view) {
            return new UiHelper(view);
        }

        /**
         * The Marker argument is ignored; it only selects this overload, which ViewBase calls with
         * null.
         */
        public UiFactory(Marker marker) {
            this();
        }
    }
}
