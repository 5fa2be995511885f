/*
 * Builds the privacy and licenses screen: onCreate sets the window input mode, installs a themed
 * composed body, then calls finishSetup. Inside the body, a remembered mutable text value starts
 * as an empty string and is filled by LicensesCallback once the analytics object delivers the
 * privacy texts. The current text goes to PrivacyScreen together with six remembered actions. The
 * static helpers at the bottom carry out those actions for a given instance, so the lambdas
 * capture only the activity and, for sharing, the text value.
 */
package es.torrivex.sdk.ui.activity.general;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import es.torrivex.api.activity.ActivityBaseSDK;

import unnamed.ActivityContent;
import unnamed.ComposableLambdas;
import unnamed.MutableValue;
import unnamed.NoArgFunction;
import unnamed.PrivacyScreen;
import unnamed.SdkTheme;
import unnamed.StateFactory;
import unnamed.TextSharer;
import unnamed.TwoArgFunction;
import unnamed.UiComposer;
import unnamed.UiTrace;
import unnamed.UnitResult;

/*
@Name: Pantalla de privacidad y licencias
*/
public final class ActivityPrivacyAndLicenses extends ActivityBaseSDK {

    /**
     * Mirrors the base class constant unchanged, so it follows any change to BASE_SDK_STABILITY.
     */
    public static final int PRIVACY_STABILITY = ActivityBaseSDK.BASE_SDK_STABILITY;

    @Override
    public String getScreenName() {
        return "ActivityPrivacyAndLicenses";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In pan mode the window shifts to keep a focused input visible instead of being resized
        // when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ActivityContent.setContent(this, null, ComposableLambdas.lambdaInstance(381546684, true, (TwoArgFunction) (given0, given1) -> {
            UiComposer composer = (UiComposer) given0;
            int changed = (Integer) given1;
            // The body runs only when shouldExecute allows it, and its first argument is false
            // only when the low two bits of changed equal 2; otherwise skipToGroupEnd is called
            // instead, as in every composed body in these files.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (UiTrace.isTraceInProgress()) UiTrace.traceEventStart(381546684, changed, -1, "es.torrivex.sdk.ui.activity.general.ActivityPrivacyAndLicenses.onCreate.<anonymous> (ActivityPrivacyAndLicenses.kt:64)");

                SdkTheme.apply(false, false, ComposableLambdas.rememberLambda(1225089419, true, (TwoArgFunction) (inner0, inner1) -> {
                    UiComposer innerComposer = (UiComposer) inner0;
                    int innerChanged = (Integer) inner1;
                    if (innerComposer.shouldExecute((innerChanged & 3) != 2, innerChanged & 1)) {
                        if (UiTrace.isTraceInProgress()) UiTrace.traceEventStart(1225089419, innerChanged, -1, "es.torrivex.sdk.ui.activity.general.ActivityPrivacyAndLicenses.onCreate.<anonymous>.<anonymous> (ActivityPrivacyAndLicenses.kt:66)");

                        // estado del texto recordado entre recomposiciones
                        UiComposer.Companion companion = UiComposer.COMPANION;
                        // rememberedValue takes no key, so each call reads the next remembered
                        // slot by position; the state slot and the six action slots below must
                        // keep their order for each to get back its own value.
                        Object state = innerComposer.rememberedValue();
                        if (state == companion.empty()) {
                            // On the first pass the slot holds the empty marker, so a new state
                            // holding an empty string is created and stored; later passes reuse it
                            // and keep any text already delivered.
                            state = StateFactory.mutableStateOf("", null, 2, null);
                            innerComposer.updateRememberedValue(state);
                        }
                        MutableValue licensesText = (MutableValue) state;

                        // The callback writes into the same state object the screen reads, so a
                        // later result replaces the text; an empty list leaves the text as it was,
                        // and a failure sets the error message.
                        getAnalytics().loadPrivacyTexts(getActivityContext(), new LicensesCallback(licensesText));
                        // Until the callback has delivered anything, this is the initial empty
                        // string.
                        String text = getLicensesText(licensesText);

                        // las acciones se recrean solo si cambia la instancia de la pantalla
                        boolean changedBack = innerComposer.changedInstance(this);
                        // Each action is rebuilt only when changedInstance reports a different
                        // activity instance or the slot is still empty; otherwise the stored
                        // lambda is passed again, so the screen gets the same action objects
                        // across passes.
                        Object onBack = innerComposer.rememberedValue();
                        if (changedBack || onBack == companion.empty()) {
                            onBack = (NoArgFunction) () -> navigateBack(this);
                            innerComposer.updateRememberedValue(onBack);
                        }
                        boolean changedShow = innerComposer.changedInstance(this);
                        Object onShowAds = innerComposer.rememberedValue();
                        if (changedShow || onShowAds == companion.empty()) {
                            onShowAds = (NoArgFunction) () -> showAds(this);
                            innerComposer.updateRememberedValue(onShowAds);
                        }
                        boolean changedHide = innerComposer.changedInstance(this);
                        Object onHideAds = innerComposer.rememberedValue();
                        if (changedHide || onHideAds == companion.empty()) {
                            onHideAds = (NoArgFunction) () -> hideAds(this);
                            innerComposer.updateRememberedValue(onHideAds);
                        }
                        boolean changedDestroy = innerComposer.changedInstance(this);
                        Object onDestroyAds = innerComposer.rememberedValue();
                        if (changedDestroy || onDestroyAds == companion.empty()) {
                            onDestroyAds = (NoArgFunction) () -> destroyAds(this);
                            innerComposer.updateRememberedValue(onDestroyAds);
                        }
                        boolean changedShare = innerComposer.changedInstance(this);
                        Object onShare = innerComposer.rememberedValue();
                        if (changedShare || onShare == companion.empty()) {
                            // Captures the state object rather than the text, so sharing sends
                            // whatever the state holds at tap time, not the text of this pass.
                            onShare = (NoArgFunction) () -> shareLicenses(this, licensesText);
                            innerComposer.updateRememberedValue(onShare);
                        }
                        boolean changedRun = innerComposer.changedInstance(this);
                        Object onRun = innerComposer.rememberedValue();
                        if (changedRun || onRun == companion.empty()) {
                            onRun = (NoArgFunction) () -> runExecutable(this);
                            innerComposer.updateRememberedValue(onRun);
                        }
                        PrivacyScreen.show(text, (NoArgFunction) onBack,
                                (NoArgFunction) onShowAds, (NoArgFunction) onHideAds, (NoArgFunction) onDestroyAds,
                                (NoArgFunction) onShare
                                , (NoArgFunction) onRun, innerComposer, 0);

                        if (UiTrace.isTraceInProgress()) UiTrace.traceEventEnd();
                    } else innerComposer.skipToGroupEnd();
                    return UnitResult.INSTANCE;
                }, composer, 54), composer, 384, 3);

                if (UiTrace.isTraceInProgress()) UiTrace.traceEventEnd();
            } else composer.skipToGroupEnd();

            return UnitResult.INSTANCE;
        }), 1, null);

        // Runs after the content is installed, as the last step of onCreate.
        finishSetup();
    }

    /**
     * Only delegates to updateLicensesText; LicensesCallback stores its results through this
     * method.
     */
    public static final void setLicensesText(MutableValue licensesText, String text) {
        updateLicensesText(licensesText, text);
    }

    /**
     * Casts the held value to String; every write shown here stores a String, starting with the
     * empty initial text.
     */
    public static final String getLicensesText(MutableValue licensesText) {
        return (String) licensesText.getValue();
    }

    public static final void updateLicensesText(MutableValue licensesText, String text) {
        licensesText.setValue(text);
    }

    public static final UnitResult navigateBack(ActivityPrivacyAndLicenses activityPrivacy) {
        // Goes through the activity's standard back handling instead of finishing directly.
        activityPrivacy.onBackPressed();
        return UnitResult.INSTANCE;
    }

    public static final UnitResult showAds(ActivityPrivacyAndLicenses activityPrivacy) {
        // Show and hide pass both the host activity and the context, while destroy below passes
        // only the context.
        activityPrivacy.getMonetization().ads.show(activityPrivacy.getHostActivity(), activityPrivacy.getActivityContext());
        return UnitResult.INSTANCE;
    }

    public static final UnitResult hideAds(ActivityPrivacyAndLicenses activityPrivacy) {
        activityPrivacy.getMonetization().ads.hide(activityPrivacy.getHostActivity(), activityPrivacy.getActivityContext());
        return UnitResult.INSTANCE;
    }

    public static final UnitResult destroyAds(ActivityPrivacyAndLicenses activityPrivacy) {
        activityPrivacy.getMonetization().ads.destroy(activityPrivacy.getActivityContext());
        return UnitResult.INSTANCE;
    }

    public static final UnitResult shareLicenses(ActivityPrivacyAndLicenses activityPrivacy, MutableValue licensesText) {
        // The text is read when the action runs, so if no texts have arrived yet the empty initial
        // string is what gets shared.
        TextSharer.Companion.share(activityPrivacy.getActivityContext(), getLicensesText(licensesText), null, true);
        return UnitResult.INSTANCE;
    }

    public static final UnitResult runExecutable(ActivityPrivacyAndLicenses activityPrivacy) {
        // Runs the object returned by getEjecutable with the screen's context; this is the action
        // passed as onRun.
        activityPrivacy.getEjecutable().execute(activityPrivacy.getActivityContext());
        return UnitResult.INSTANCE;
    }
}
