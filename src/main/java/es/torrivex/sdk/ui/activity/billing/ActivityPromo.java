/*
 * Shows a promo-code screen and redeems a code taken from a promo file in the intent data, from
 * the "CODE" extra, or hands a promo file for another package over to that app. onCreate fills the
 * title, subtitle and visibility holders and installs the screen built by promoContent and
 * promoScreen. It then reads the intent on a background thread and either posts a RedirectTask or
 * calls redeem with a PromoCallback. The callback and RedirectTask write into the same holders
 * that promoScreen reads. The screen's accept and close actions finish the activity, restarting
 * the app first when the code was marked valid.
 */
package es.torrivex.sdk.ui.activity.billing;

import color.dev.com.tangerine.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;

import es.torrivex.api.activity.ActivityBaseSDK;

import java.net.URL;

import unnamed.ActivityUtil;
import unnamed.PromoFile;
import unnamed.PromoScreenKt;
import unnamed.StringUtil;
import unnamed.ThemeKt;
import unnamed.ThreadUtil;
import unnamed.UrlUtil;
import unnamed.d26;
import unnamed.fn9;
import unnamed.fx1;
import unnamed.fz3;
import unnamed.gd8;
import unnamed.jx1;
import unnamed.py3;
import unnamed.qk1;
import unnamed.xj1;
import unnamed.zq4;

public final class ActivityPromo extends ActivityBaseSDK {
    /**
     * Single shared instance through which callers start this screen.
     */
    public static final Companion companion = new Companion();

    /**
     * Title passed to PromoScreen; it starts empty, gets the default promo title in onCreate, and
     * is replaced again by PromoCallback or RedirectTask.
     */
    public final d26 promoTitle = gd8.j("", null, 2, null);

    public final d26 promoSubtitle = gd8.j("", null, 2, null);

    /**
     * Passed to PromoScreen as visible; it stays true while redemption is pending, and every
     * PromoCallback result and RedirectTask set it false.
     */
    public final d26 visible = gd8.j(Boolean.TRUE, null, 2, null);
    /**
     * Filled from getServerEjecutable in onCreate; if that lookup throws, code stays empty and
     * promoType stays 0 when they reach PromoScreen.
     */
    public String code = "";

    /**
     * Only PromoCallback.onValid sets this true, and onPromoAccept restarts the app only when it
     * is.
     */
    public final d26 validState = gd8.j(Boolean.FALSE, null, 2, null);
    public int promoType;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds an explicit intent for ActivityPromo with the code in the "CODE" extra, which
         * onCreate falls back to when the intent data gives no usable promo file.
         */
        public final void start(String code, Activity activity) {
            // A null code or activity throws NullPointerException here, before any intent is
            // built.
            code.getClass();
            activity.getClass();
            Intent intentLocal = new Intent(activity, ActivityPromo.class);
            // FLAG_ACTIVITY_NEW_TASK.
            intentLocal.setFlags(268435456);
            intentLocal.putExtra("CODE", code);
            ActivityUtil.startActivity(intentLocal, activity);
        }
    }

    public final String getPromoTitle() {
        return (String) this.promoTitle.getValue();
    }

    public final void setPromoTitle(String str) {
        str.getClass();
        this.promoTitle.setValue(str);
    }

    public final String getPromoSubtitle() {
        return (String) this.promoSubtitle.getValue();
    }

    public final void setPromoSubtitle(String str) {
        str.getClass();
        this.promoSubtitle.setValue(str);
    }

    public final boolean getVisible() {
        return ((Boolean) this.visible.getValue()).booleanValue();
    }

    public final void setVisible(boolean z) {
        this.visible.setValue(Boolean.valueOf(z));
    }

    public final boolean getValid() {
        return ((Boolean) this.validState.getValue()).booleanValue();
    }

    public final void setValid(boolean z) {
        this.validState.setValue(Boolean.valueOf(z));
    }

    @Override
    public String getScreenName() {
        return "ActivityPromo";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any throw is swallowed, leaving the defaults of 0 and "" for promoScreen.
            this.promoType = getServerEjecutable().getType();
            this.code = getServerEjecutable().getCode();
        } catch (Throwable t) {
        }
        String strString = getResources().getString(R.string.app_basic_file_promo_title);
        strString.getClass();
        setPromoTitle(strString);
        String strString2 = getResources().getString(R.string.app_basic_file_promo_subtitle);
        strString2.getClass();
        setPromoSubtitle(strString2);
        setVisible(true);
        // SOFT_INPUT_ADJUST_RESIZE: the window resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(32);
        // The screen is installed before the background work starts, so texts set later by
        // PromoCallback or RedirectTask replace the defaults set just above.
        xj1.b(this, null, qk1.b(575700031, true,
                (fz3) (obj, obj2) -> promoContent(this, (fx1) obj, ((Integer) obj2).intValue())), 1, null);
        onContentSet();
        // Opening a URL stream and parsing the file happen here, off the main thread.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                String promoCode = null;
                PromoFile promoFile = null;
                // The intent data points to a promo file, either by URL or by content URI
                try {
                    Uri data = ActivityPromo.this.getIntent().getData();
                    if (data != null) {
                        // UrlUtil.isUrl chooses between a URL stream and the ContentResolver. Any
                        // read or Gson failure is swallowed and leaves promoFile null, so the
                        // "CODE" extra is used instead.
                        String json = StringUtil.fromStream(UrlUtil.isUrl(data.toString())
                                ? new URL(data.toString()).openStream()
                                : ActivityPromo.this.getContentResolver().openInputStream(data));
                        promoFile = (PromoFile) new Gson().fromJson(json, PromoFile.class);
                    }
                } catch (Throwable t) {
                }
                try {
                    // Takes the file's code when it is non-empty and the file names no package, or
                    // zq4.a holds for this app's package and the named one. For example, code "A1"
                    // with an empty package gives promoCode "A1". Clearing promoFile then keeps
                    // the redirect branch below from firing.
                    if (promoFile != null && StringUtil.isNotEmpty(promoFile.getCode())
                            && (!StringUtil.isNotEmpty(promoFile.getPackageName())
                                    || zq4.a(ActivityPromo.this.getContext().getPackageName(),
                                            promoFile.getPackageName()))) {
                        promoCode = promoFile.getCode();
                        promoFile = null;
                    }
                } catch (Throwable t) {
                }
                // The "CODE" extra set by Companion.start is read only when the file gave no code.
                if (promoCode == null) {
                    try {
                        promoCode = ActivityPromo.this.getIntent().getStringExtra("CODE");
                    } catch (Throwable t) {
                    }
                }
                // Once the UI handler is no longer active, nothing is redeemed or redirected.
                if (ActivityPromo.this.getUiHandler().isActive()) {
                    // Redirects only when the file gave no code above, still has a non-empty code
                    // and package, and zq4.a fails for the two package names. Otherwise redeem
                    // runs, with a null promoCode when neither source supplied one.
                    if (promoCode == null && promoFile != null && StringUtil.isNotEmpty(promoFile.getCode())
                            && StringUtil.isNotEmpty(promoFile.getPackageName())
                            && !zq4.a(ActivityPromo.this.getContext().getPackageName(),
                                    promoFile.getPackageName())) {
                        // The promo file belongs to another app: hand the code over to it
                        ActivityPromo.this.getUiHandler().runOnUi(new RedirectTask(ActivityPromo.this, promoFile));
                    } else {
                        ActivityPromo.this.getMonetization().promoCodes.getInstance(ActivityPromo.this.getContext())
                                .redeem(promoCode, new PromoCallback(ActivityPromo.this));
                    }
                }
            }
        });
    }

    /**
     * Wraps promoScreen in AppTheme, or calls fx1Var.M() instead when fx1Var.q returns false for
     * the flags in i.
     */
    public static fn9 promoContent(ActivityPromo activityPromo, fx1 fx1Var, int i) {
        if (fx1Var.q((i & 3) != 2, i & 1)) {
            if (jx1.k()) {
                jx1.n(575700031, i, -1, "es.torrivex.sdk.ui.activity.billing.ActivityPromo.onCreate.<anonymous> (ActivityPromo.kt:93)");
            }
            ThemeKt.AppTheme(false, false, qk1.d(1384108494, true,
                    (fz3) (obj, obj2) -> promoScreen(activityPromo, (fx1) obj, ((Integer) obj2).intValue()),
                    fx1Var, 54), fx1Var, 384, 3);
            if (jx1.k()) {
                jx1.m();
            }
        } else {
            fx1Var.M();
        }
        return fn9.a;
    }

    /**
     * Reads the current promo state on each run and passes it with the accept and close actions to
     * PromoScreen. Each action lambda is rebuilt and stored through fx1Var.u only when fx1Var.F
     * reports true or fx1Var.D returns fx1.a_4.a(); otherwise the object from D is reused.
     */
    public static final fn9 promoScreen(ActivityPromo activityPromo, fx1 fx1Var, int i) {
        if (fx1Var.q((i & 3) != 2, i & 1)) {
            if (jx1.k()) {
                jx1.n(1384108494, i, -1, "es.torrivex.sdk.ui.activity.billing.ActivityPromo.onCreate.<anonymous>.<anonymous> (ActivityPromo.kt:94)");
            }
            int promoType = activityPromo.promoType;
            String code = activityPromo.code;
            String promoTitle = activityPromo.getPromoTitle();
            String promoSubtitle = activityPromo.getPromoSubtitle();
            boolean visible = activityPromo.getVisible();
            boolean changed = fx1Var.F(activityPromo);
            Object objD = fx1Var.D();
            if (changed || objD == fx1.a_4.a()) {
                objD = (py3) () -> onPromoAccept(activityPromo);
                fx1Var.u(objD);
            }
            py3 py3Var = (py3) objD;
            boolean changed2 = fx1Var.F(activityPromo);
            Object objD2 = fx1Var.D();
            if (changed2 || objD2 == fx1.a_4.a()) {
                objD2 = (py3) () -> onPromoClose(activityPromo);
                fx1Var.u(objD2);
            }
            PromoScreenKt.PromoScreen(promoType, code, promoTitle, promoSubtitle, visible, py3Var, (py3) objD2, fx1Var, 0);
            if (jx1.k()) {
                jx1.m();
            }
        } else {
            fx1Var.M();
        }
        return fn9.a;
    }

    /**
     * For a valid code, restartApp runs, with true as its last argument, before the UI handler is
     * released and the activity finishes; an invalid code just closes the screen.
     */
    public static final fn9 onPromoAccept(ActivityPromo activityPromo) {
        if (activityPromo.getValid()) {
            activityPromo.restartApp(null, null, null, true);
        }
        activityPromo.getUiHandler().release();
        activityPromo.finish();
        return fn9.a;
    }

    /**
     * Same ending as onPromoAccept, without the restart.
     */
    public static final fn9 onPromoClose(ActivityPromo activityPromo) {
        activityPromo.getUiHandler().release();
        activityPromo.finish();
        return fn9.a;
    }
}
