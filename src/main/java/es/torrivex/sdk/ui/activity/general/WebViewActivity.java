/*
 * Shows a web page in a themed composed body. onCreate reads the Url and Cancelable extras into
 * fields, registers a back handler that is enabled only when the screen is not cancelable, and
 * loads the page with the theme's background color. If reading the extras or installing the
 * content throws, the error is logged and the activity finishes.
 */
package es.torrivex.sdk.ui.activity.general;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import unnamed.ActivityContent;
import unnamed.BackPressHandler;
import unnamed.ComposableLambdas;
import unnamed.NoArgFunction;
import unnamed.SdkLogger;
import unnamed.SdkTheme;
import unnamed.ThemeColors;
import unnamed.TwoArgFunction;
import unnamed.UiComposer;
import unnamed.UiTrace;
import unnamed.UnitResult;
import unnamed.WebContent;

/*
@Description: Muestra una pantalla web
@Params: Url: String y opcional Cancelable: Boolean (true default)
*/
public final class WebViewActivity extends ComponentActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Null when the intent carries no Url extra; the page loader then gets an empty string.
     */
    public String url;
    /**
     * Defaults to true when the extra is absent, which leaves the back handler disabled.
     */
    public boolean cancelable;
    public static final int defaultPadding = 8;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            url = getIntent().getStringExtra("Url");
            cancelable = getIntent().getBooleanExtra("Cancelable", true);
            ActivityContent.setContent(this, null,
                    ComposableLambdas.lambdaInstance(1938446984, true, (TwoArgFunction) (given0, given1) -> {
                        UiComposer composer = (UiComposer) given0;
                        int changed = (Integer) given1;
                        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                            if (UiTrace.isTraceInProgress()) UiTrace.traceEventStart(1938446984, changed, -1, "es.torrivex.sdk.ui.activity.general.WebViewActivity.onCreate.<anonymous> (WebViewActivity.kt:43)");

                            // el botón atrás solo se bloquea si la pantalla no es cancelable
                            boolean enabled = !cancelable;
                            // This slot is filled once and never replaced, because onDismiss is
                            // static and captures nothing from the instance.
                            Object onBack = composer.rememberedValue();
                            if (onBack == UiComposer.COMPANION.empty()) {
                                onBack = (NoArgFunction) () -> onDismiss();
                                composer.updateRememberedValue(onBack);
                            }
                            // The handler's action is onDismiss, which returns without doing
                            // anything, so while enabled a back press leads to no action here.
                            BackPressHandler.register(enabled, (NoArgFunction) onBack, composer, 48, 0);

                            SdkTheme.apply(false, false, ComposableLambdas.rememberLambda(-1882279657, true, (TwoArgFunction) (inner0, inner1) -> {
                                UiComposer innerComposer = (UiComposer) inner0;
                                int innerChanged = (Integer) inner1;
                                if (innerComposer.shouldExecute((innerChanged & 3) != 2, innerChanged & 1)) {
                                    if (UiTrace.isTraceInProgress()) UiTrace.traceEventStart(-1882279657, innerChanged, -1, "es.torrivex.sdk.ui.activity.general.WebViewActivity.onCreate.<anonymous>.<anonymous> (WebViewActivity.kt:47)");

                                    // url is read when this body runs, after onCreate has set it;
                                    // a null value becomes an empty string.
                                    WebContent.load(url != null ? url : "", ThemeColors.Companion.current(innerComposer, 6).getBackground(), innerComposer, 0);

                                    if (UiTrace.isTraceInProgress()) UiTrace.traceEventEnd();
                                } else innerComposer.skipToGroupEnd();
                                return UnitResult.INSTANCE;
                            }, composer, 54), composer, 384, 3);

                            if (UiTrace.isTraceInProgress()) UiTrace.traceEventEnd();
                        } else composer.skipToGroupEnd();
                        return UnitResult.INSTANCE;
                    }),
                    1, null);
        } catch (Exception ex) {
            SdkLogger.getInstance().logError("Error loading webview", ex);
            // The activity then closes rather than staying open after the failure.
            finish();
        }
    }

    /**
     * Returns without acting; it serves as the back action while the handler is enabled.
     */
    public static final UnitResult onDismiss() {
        return UnitResult.INSTANCE;
    }

    /**
     * Holds no members; the constructor taking the marker only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
