/*
 * AppCompatActivity base with helpers for HTML text, haptic feedback, threading, view lookup,
 * text, visibility, clicks and theme colors. Most helpers catch failures and pass them to the
 * subclass's reportError instead of throwing. onCreate keeps the saved state and registers one
 * activity-result launcher, whose results go to whichever ResultListener is set when they arrive.
 * onSaveInstanceState copies the intent extras into the saved state so getExtrasBundle still finds
 * them after recreation, and onDestroy releases the launcher and the listener.
 */
package es.renlarel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.DynamicColors;

import unnamed.ActivityHelper;
import unnamed.ActivityResultLauncher;
import unnamed.BoolCallback;
import unnamed.ClickHandler;
import unnamed.MenuEntry;
import unnamed.ResultCallback;
import unnamed.StartActivityContract;

public abstract class ActivityCommon extends AppCompatActivity {

    /**
     * The bundle given to onCreate, which is null on a first launch. getExtrasBundle prefers it
     * over the intent extras.
     */
    private Bundle savedInstanceState;
    private MenuEntry[] extraMenus;
    private boolean extrasApplied = false;
    private ActivityResultLauncher<Intent> resultLauncher;
    private ResultListener resultListener;

    public abstract void reportError(Throwable throwable);

    /**
     * A null input gives an empty Spanned. API 24 and later parse in legacy mode, and older
     * versions use the single-argument form.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) {
            return new SpannableString("");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * FLAG_IGNORE_VIEW_SETTING makes the feedback play even when the decor view has haptics turned
     * off. A null activity or any failure is skipped silently, since this static helper has no
     * reporter.
     */
    public static void performHapticFeedback(Activity activity) {
        if (activity != null) {
            try {
                activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * An activity counts as alive only when it is not null, not finishing and not destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    /**
     * Each call starts a new, unpooled thread.
     */
    public static void runInBackground(final Runnable task) {
        new Thread(task).start();
    }

    /**
     * A null task is ignored. A non-null task runs on the main thread after delayMillis, whatever
     * thread posted it.
     */
    public static void postDelayedOnMain(long delayMillis, Runnable task) {
        if (task != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(task, delayMillis);
        }
    }

    public interface ResultListener {
        void onResult(ActivityResult result);
    }

    /**
     * Always true, so onSaveInstanceState always copies the intent extras.
     */
    public final boolean preservesExtras() {
        return true;
    }

    /**
     * Liveness is checked only at posting time, not when the action runs.
     */
    public static void runOnUiIfAlive(Activity activity, Runnable action) {
        if (action == null) return;
        if (isActivityAlive(activity)) {
            activity.runOnUiThread(action);
        }
    }

    protected final void runDelayed(long delayMillis, Runnable task) {
        if (task != null) {
            new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
        }
    }

    /**
     * Never returns null: it tries the saved state first, then the intent extras, and otherwise
     * returns an empty Bundle. After a recreation, the saved state also holds the intent extras
     * copied by onSaveInstanceState.
     */
    protected final Bundle getExtrasBundle() {
        if (savedInstanceState != null) {
            return savedInstanceState;
        }
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras();
        }
        return new Bundle();
    }

    /**
     * A view of another type raises ClassCastException, which is reported and turned into null;
     * any other lookup failure is handled the same way.
     */
    public ImageView findImageView(int id) {
        try {
            return (ImageView) findViewById(id);
        } catch (Throwable throwable) {
            reportError(throwable);
            return null;
        }
    }

    public MaterialButton findMaterialButton(int id) {
        try {
            return (MaterialButton) findViewById(id);
        } catch (Throwable throwable) {
            reportError(throwable);
            return null;
        }
    }

    public View findView(int id) {
        try {
            return findViewById(id);
        } catch (Throwable throwable) {
            reportError(throwable);
        }
        return null;
    }

    /**
     * Null before onCreate registers it and after onDestroy.
     */
    public ActivityResultLauncher<Intent> getResultLauncher() {
        return resultLauncher;
    }

    /**
     * Only one listener is held: a new call replaces it, and onDestroy clears it.
     */
    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * LinkMovementMethod makes the links in the parsed HTML respond to taps.
     */
    protected void setHtmlText(int id, String htmlText) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(fromHtml(htmlText));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Default used by performHapticIfEnabled; ActivityBase overrides it with a stored preference.
     */
    public boolean isHapticEnabled() {
        return true;
    }

    public final void performHapticIfEnabled() {
        try {
            if (isHapticEnabled()) {
                performHapticFeedback(getActivity());
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    public AppCompatActivity getActivity() {
        return (AppCompatActivity) ActivityCommon.this;
    }

    public MenuEntry[] getExtraMenus() {
        return null;
    }

    /**
     * When dynamic colors are available, the attribute is read from a dynamic-color wrapped
     * context, defaulting to 0 when missing, and the TypedArray is recycled. Otherwise, or if that
     * throws, the attribute is resolved against this activity's theme with references followed,
     * and the raw data is returned.
     */
    public final int resolveThemeColor(int attr) {
        try {
            if (DynamicColors.isDynamicColorAvailable()) {
                Context dynamicContext = DynamicColors.wrapContextIfAvailable(getContext());
                TypedArray ta = dynamicContext.obtainStyledAttributes(new int[]{attr});
                int color = ta.getColor(0, 0);
                ta.recycle();
                return color;
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(attr, tv, true);
        return tv.data;
    }

    public Context getContext() {
        return (Context) ActivityCommon.this;
    }

    public final void setTextRes(int id, int textRes) {
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            textView.setText(textRes);
        }
    }

    public final void setText(int id, String text) {
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public final void showToastRes(int textRes) {
        try {
            showToast(getContext().getResources().getString(textRes));
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    /**
     * Uses the application context and a long duration; failures are reported.
     */
    public final void showToast(String text) {
        try {
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    protected final void showView(int id) {
        setViewVisible(id, true);
    }

    protected final void hideView(int id) {
        setViewVisible(id, false);
    }

    /**
     * Setting any click listener makes the view clickable, so taps on it are consumed without
     * action.
     */
    public final void setEmptyClickListener(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public void setClickListener(int id, ClickHandler handler) {
        View view = findViewById(id);
        setViewClickListener(view, handler);
    }

    /**
     * Haptic feedback plays before the handler runs. A null handler still gets the feedback, and a
     * null view is skipped.
     */
    public void setViewClickListener(View view, final ClickHandler handler) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    performHapticIfEnabled();
                    if (handler != null) {
                        handler.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike hideView, which uses GONE.
     */
    protected final void makeInvisible(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The initial state is set before the listener is attached, so it is not reported. A click on
     * bindClickId flips the checkbox and reports its new state.
     */
    public final void bindCheckBox(int checkboxId, int bindClickId, boolean initialChecked, final BoolCallback listener) {
        final CheckBox checkBox = findViewById(checkboxId);
        if (checkBox != null) {
            checkBox.setChecked(initialChecked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onChecked(isChecked);
                }
            });
            setClickListener(bindClickId, new ClickHandler() {
                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                    listener.onChecked(checkBox.isChecked());
                }
            });
        }
    }

    public final void clearFocus() {
        try {
            View view = getCurrentFocus();
            if (view != null) {
                view.clearFocus();
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    public final boolean isViewVisible(int id) {
        View view = findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Skips the runnable once the activity is finishing or destroyed. runOnUiThread runs it at
     * once when called from the UI thread.
     */
    public final void runOnUi(Runnable runnable) {
        if (runnable != null && isActivityAlive(getActivity())) {
            runOnUiThread(runnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView();
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        try {
            // Extra menus are processed only while extrasApplied is false. Failures in that step
            // are reported without stopping the launcher registration below.
            if (!extrasApplied) {
                extraMenus = getExtraMenus();
                if (extraMenus != null && extraMenus.length > 0) {
                    try {
                        if (extraMenus.length > 0) {
                            MenuEntry entry = extraMenus[0];
                            ActivityHelper.attach(getActivity());
                            // always throws; reported by the catch below
                            throw null;
                        }
                        extrasApplied = true;
                    } catch (Throwable throwable) {
                        reportError(throwable);
                    }
                }
            }
            // AndroidX requires launchers to be registered before the activity is started, so it
            // happens here in onCreate. The callback reads resultListener at delivery time, so a
            // listener set later still receives results.
            resultLauncher = registerForActivityResult(new StartActivityContract(), new ResultCallback<ActivityResult>() {
                @Override
                public void onResult(ActivityResult result) {
                    if (resultListener != null) {
                        resultListener.onResult(result);
                    }
                }
            });
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // putAll overwrites any entry saved by super that shares a key with an intent extra.
            if (preservesExtras() && getIntent() != null && getIntent().getExtras() != null) {
                outState.putAll(getIntent().getExtras());
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }

    /**
     * Hidden views use GONE, so they take no layout space.
     */
    public final void setViewVisible(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (extrasApplied) {
            try {
                MenuEntry[] entryArray = extraMenus;
                if (entryArray != null) {
                    for (MenuEntry entry : entryArray) {
                        try {
                            // always throws; reported by the catch below
                            throw null;
                        } catch (Throwable throwable) {
                            reportError(throwable);
                        }
                    }
                }
                extrasApplied = false;
            } catch (Throwable throwable) {
                reportError(throwable);
            }
        }
        // The launcher and listener are dropped so the activity holds no result callback after
        // destroy.
        try {
            if (resultLauncher != null) {
                resultLauncher.c();
                resultLauncher = null;
            }
            if (resultListener != null) {
                resultListener = null;
            }
        } catch (Throwable throwable) {
            reportError(throwable);
        }
    }
}
