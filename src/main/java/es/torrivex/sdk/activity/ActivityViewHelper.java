/*
 * Binds UI helpers to one root, either a themed activity or a View, and resolves view ids, the
 * Context and the Activity against the first non-null of activity, hostActivity and view. The
 * chainable setters return this and cover text, toasts, visibility, clicks, check boxes, radio
 * groups, images and threading. Many of them wrap their body in a catch of Throwable that goes to
 * handleError. handleError logs through Log and through the application's logger, and falls back
 * to Companion.report if that logging throws. Methods without such a catch, such as setText or
 * setInvisible, let exceptions reach the caller.
 */
package es.torrivex.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.torrivex.api.application.ApplicationBase;

import unnamed.BoolCallback;
import unnamed.ClickListener;
import unnamed.IntCallback;
import unnamed.Log;
import unnamed.LogCategory;

public final class ActivityViewHelper {
    /**
     * Shared Companion instance that handleError uses to report failures of its own logging; it
     * also offers a create factory.
     */
    public static final Companion companion = new Companion();
    /**
     * Each constructor sets at most one of these three fields, and every lookup tries activity,
     * then hostActivity, then view.
     */
    private final ActivityThemed activity;
    private final Activity hostActivity;
    private final View view;

    public ActivityViewHelper(ActivityThemed activity) {
        this.activity = activity;
        this.view = null;
        this.hostActivity = null;
    }

    /**
     * With a View root, findView searches only that view's subtree. getActivity casts the view's
     * context to Activity, so that context has to be an Activity for getActivity to succeed.
     */
    public ActivityViewHelper(View views) {
        this.view = views;
        this.activity = null;
        this.hostActivity = null;
    }

    /**
     * Logs the throwable twice: to Log, and to the application's logger under LogCategory.SDK with
     * tag "ui". If either call throws, that second throwable goes to Companion.report instead of
     * propagating.
     */
    private final void handleError(Throwable throwable) {
        try {
            Log.logThrowable(throwable);
            ApplicationBase.companion.getLoggerOrDefault(getContext())
                    .logWithThrowable(LogCategory.SDK, "ui", throwable);
        } catch (Throwable e) {
            companion.report(e);
        }
    }

    /**
     * There is no catch here, so an exception from the lookup or from ActivityUtils reaches the
     * caller.
     */
    public final ActivityViewHelper setTextResource(int tv, int textResId) {
        TextView textView = findView(tv);
        ActivityUtils.Companion.setTextResource(textView, textResId);
        return this;
    }

    public final ActivityViewHelper setText(int tv, String text) {
        TextView textView = findView(tv);
        ActivityUtils.Companion.setText(textView, text);
        return this;
    }

    /**
     * Resolves the string resource with getString and shows it as a toast through setMessage; no
     * TextView is touched. With no context, getString yields "" and that is what the toast gets.
     */
    public final ActivityViewHelper setTextFromRes(int tv) {
        try {
            setMessage(getString(tv));
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    public final ActivityViewHelper setMessage(String texto) {
        ActivityUtils.Companion.showToast(texto, getContext());
        return this;
    }

    /**
     * Hides the screen's loading overlay (container_loading), where the screen has one.
     */
    public final ActivityViewHelper hideLoading() {
        return hide(color.dev.com.tangerine.R.id.container_loading);
    }

    public final ActivityViewHelper showView(int idView) {
        setVisible(idView, true);
        return this;
    }

    /**
     * Gives the view a listener that does nothing, so taps on it are consumed instead of reaching
     * views beneath it; a missing view is skipped.
     */
    public final ActivityViewHelper bindEmptyClick(int idView) {
        try {
            View view = findView(idView);
            if (view != null) {
                view.setOnClickListener(new NoOpClickListener());
            }
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    /**
     * Same as setTrackedClick with no tracking name.
     */
    public final ActivityViewHelper setClick(int idView, ClickListener listener) {
        setTrackedClick(idView, null, listener);
        return this;
    }

    /**
     * Binding is skipped when no context resolves; the looked-up view may be null and is handed to
     * ActivityUtils as it is.
     */
    public final ActivityViewHelper setTrackedClick(int idView, String trackingName, ClickListener listener) {
        try {
            View button = findView(idView);
            Context context = getContext();
            if (context != null) {
                ActivityUtils.Companion.bindTrackedClick(
                        context, button, null, trackingName, listener);
            }
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    /**
     * Binds a listener to a View the caller already holds, with no id lookup, no tracking name and
     * no catch.
     */
    public final void setViewClick(View view, ClickListener listener) {
        ActivityUtils.Companion.setClickListener(getContext(), view, null, null, listener);
    }

    public final ActivityViewHelper setCheckBox(int idCheckBox, int idButton, boolean isChecked, BoolCallback listener) {
        setTrackedCheckBox(idCheckBox, idButton, isChecked, null, listener);
        return this;
    }

    /**
     * The checked state is set before the change listener is attached, so that initial setChecked
     * does not reach the new listener. A tap on idButton runs CheckBoxToggleListener, whose
     * setChecked first fires CheckChangeListener (event log plus listener), after which the toggle
     * listener also passes the new state to listener.
     */
    public final ActivityViewHelper setTrackedCheckBox(
            int idCheckBox,
            int idButton,
            boolean isChecked,
            String trackingName,
            BoolCallback listener) {
        try {
            // If the view is of another type, ClassCastException is thrown here and the catch
            // below sends it to handleError.
            CheckBox checkBox = (CheckBox) findView(idCheckBox);
            if (checkBox != null) {
                checkBox.setChecked(isChecked);
                checkBox.setOnCheckedChangeListener(new CheckChangeListener(trackingName, this, listener));
                setTrackedClick(idButton, trackingName, new CheckBoxToggleListener(checkBox, listener));
            }
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    /**
     * Uses only the activity field, so a helper built on a View passes null to ActivityUtils.
     */
    public final ActivityViewHelper clearFocus() {
        ActivityUtils.Companion.clearFocus(this.activity);
        return this;
    }

    public final ActivityViewHelper setVisible(int idView, boolean visible) {
        try {
            View view = findView(idView);
            ActivityUtils.Companion.setVisible(view, visible);
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    /**
     * Returns null when no root is set or the id is not found. T is inferred from the caller's
     * target type, so assigning a view of the wrong type throws ClassCastException at the call
     * site.
     */
    public final <T extends View> T findView(int idView) {
        AppCompatActivity activity = this.activity;
        if (activity != null) {
            return activity.findViewById(idView);
        }
        Activity activity2 = this.hostActivity;
        if (activity2 != null) {
            return activity2.findViewById(idView);
        }
        View view = this.view;
        if (view != null) {
            return view.findViewById(idView);
        }
        return null;
    }

    /**
     * Uses the same lookup order as findView; for a View root the context is cast without a type
     * check.
     */
    public final Activity getActivity() {
        ActivityThemed activity = this.activity;
        if (activity != null) {
            return activity;
        }
        Activity activity2 = this.hostActivity;
        if (activity2 != null) {
            return activity2;
        }
        View view = this.view;
        if (view != null) {
            return (Activity) view.getContext();
        }
        return null;
    }

    public final Context getContext() {
        ActivityThemed activity = this.activity;
        if (activity != null) {
            return activity;
        }
        Activity activity2 = this.hostActivity;
        if (activity2 != null) {
            return activity2;
        }
        View view = this.view;
        if (view != null) {
            return view.getContext();
        }
        return null;
    }

    /**
     * Returns "" when no context can be resolved.
     */
    public final String getString(int resource) {
        Context context = getContext();
        return context != null ? ActivityUtils.Companion.getStringResource(resource, context) : "";
    }

    public final ActivityViewHelper hide(int idView) {
        setVisible(idView, false);
        return this;
    }

    /**
     * Gives feedback only when the application component is enabled and the "haptic" preference is
     * true, which is its default when unset; any throwable on the way goes to handleError.
     */
    public final ActivityViewHelper performHaptic() {
        try {
            if (ApplicationBase.companion.getComponentOrNull(getContext()).isEnabled()) {
                ActivityUtils.Companion uiHelper = ActivityUtils.Companion;
                if (uiHelper.getPreferences().getBoolean("haptic", true)) {
                    uiHelper.performHapticFeedback(getContext());
                }
            }

            return this;
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    public final ActivityViewHelper setImageRes(int idImageView, int idResource) {
        try {
            ImageView imageView = (ImageView) findView(idImageView);
            if (imageView != null) {
                imageView.setImageResource(idResource);
            }
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    public final ActivityViewHelper setInvisible(int idView) {
        View view = findView(idView);
        ActivityUtils.Companion.setInvisible(view);
        return this;
    }

    public final boolean isActivityAlive() {
        return ActivityUtils.Companion.isActivityAlive(getActivity());
    }

    public final boolean isViewVisible(int idView) {
        return ActivityUtils.Companion.isVisible(findView(idView));
    }

    public final ActivityViewHelper restartApp() {
        ActivityUtils.Companion.restartApp(getContext());
        return this;
    }

    public final ActivityViewHelper setRadioChecked(int idRadio, boolean checked) {
        try {
            RadioButton radio = (RadioButton) findView(idRadio);
            if (radio != null) {
                radio.setChecked(checked);
            }
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    /**
     * On each change performHaptic runs before the callback receives the checked id; with a null
     * listener, only the haptic runs.
     */
    public final ActivityViewHelper setOnRadioChange(int idRadioGroup, IntCallback listener) {
        try {
            RadioGroup radioGroup = (RadioGroup) findView(idRadioGroup);
            if (radioGroup != null) {
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        ActivityViewHelper.this.performHaptic();
                        IntCallback intCallback = listener;
                        if (intCallback != null) {
                            intCallback.onResult(checkedId);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    public final ActivityViewHelper runInBackground(Runnable runnable) {
        ActivityUtils.Companion.runInBackground(runnable);
        return this;
    }

    /**
     * Does nothing for a null runnable or when isActivityAlive reports false. runOnUiThread runs
     * the runnable at once if already on the UI thread, and otherwise posts it.
     */
    public final ActivityViewHelper runOnUi(Runnable runnable) {
        try {
            if (runnable != null && isActivityAlive()) {
                Activity activity = getActivity();
                activity.runOnUiThread(runnable);
            }
        } catch (Throwable e) {
            handleError(e);
        }
        return this;
    }

    /**
     * Posts to the main looper after delay milliseconds; unlike runOnUi, this makes no liveness
     * check.
     */
    public final ActivityViewHelper postDelayed(long delay, Runnable runnable) {
        if (runnable != null) {
            try {
                new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
            } catch (Throwable e) {
                handleError(e);
            }
        }
        return this;
    }

    public final ActivityViewHelper setHtmlTextWithLinks(int textView, String texto) {
        TextView target = findView(textView);
        ActivityUtils.Companion.setHtmlTextWithLinks(target, texto);
        return this;
    }

    /**
     * The private constructor keeps the single instance in ActivityViewHelper.companion.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Last-resort sink used only by handleError; it logs through Log alone.
         */
        private final void report(Throwable throwable) {
            Log.logThrowable(throwable);
        }

        public final ActivityViewHelper create(ActivityThemed activity) {
            return new ActivityViewHelper(activity);
        }
    }
}
