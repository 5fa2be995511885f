/*
 * Lists the app's licenses. onCreate sets a layout and builds one list from the libraries
 * LicenseLoader returns, followed by six fixed trademark and attribution entries. It registers
 * that list with the object from getEjecutable, then installs a themed composed body that shows
 * the same list. The screen's back action closes the screen, and tapping an entry opens it with
 * the activity context through openLicense.
 */
package es.torrivex.sdk.ui.activity.licence;

import color.dev.com.tangerine.R;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import es.torrivex.sdk.activity.ActivityThemed;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActivityContent;
import unnamed.ComposableLambdas;
import unnamed.LibraryLicense;
import unnamed.LicenseEntry;
import unnamed.LicenseLoader;
import unnamed.LicensesScreen;
import unnamed.NoArgFunction;
import unnamed.OneArgFunction;
import unnamed.SdkTheme;
import unnamed.TrademarkLicense;
import unnamed.TwoArgFunction;
import unnamed.UiComposer;
import unnamed.UiTrace;
import unnamed.UnitResult;

public final class ActivityLicenses extends ActivityThemed {

    /**
     * Mirrors ActivityThemed.THEMED_STABILITY unchanged.
     */
    public static final int LICENSES_STABILITY = ActivityThemed.THEMED_STABILITY;

    /*
    @Title: getScreenName
    @Description: identificador de la pantalla
    @Return: String: identificador de la pantalla
    */
    @Override
    public String getScreenName() {
        return "ActivityLicenses";
    }

    /*
    @Title: getBackButtonIds
    @Description: obtenemos identificadores de los botones atrás
    @Return: return Integer[]: identificadores del boton
    */
    @Override
    public Integer[] getBackButtonIds() {
        // The only id returned is the back button from the licenses layout set in onCreate.
        return new Integer[]{R.id.licenses_back};
    }

    /*
    @Title: onCreate
    @Description: inicializaciones de la interfaz
    @Params:
    - Bundle savedInstanceState: información extra guardada anteriormente en caso de que la pantalla se cargue de memoria
    @Return: (void) no devuelve valor
    */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //inicializaciones de layout
        setContentView(R.layout.app_activity_licenses);

        RecyclerView licensesView = (RecyclerView) findViewById(R.id.licenses_list);
        // Holds the loaded library entries first and the fixed entries after them, in insertion
        // order; this same list is later registered and shown.
        ArrayList info = new ArrayList();
        ArrayList list = LicenseLoader.load(getActivityContext());
        // A null result from the loader is tolerated and leaves only the fixed entries in the
        // list.
        if (list != null) {
            Iterator iterator = list.iterator();
            iterator.getClass();

            while (iterator.hasNext()) {
                Object o = iterator.next();
                // A null element throws NullPointerException here, and an element of another type
                // fails the cast below with ClassCastException.
                o.getClass();
                LibraryLicense library = (LibraryLicense) o;
                info.add(library);
            }
        }

        // These fixed entries are appended after the loaded libraries on every onCreate, so they
        // always end the list.
        info.add(new TrademarkLicense("Google Play", "Google Play and the Google Play logo are trademarks of Google LLC."));
        info.add(new TrademarkLicense("LinkedIn", "LinkedIn, the LinkedIn logo, the IN logo and InMail are registered trademarks or trademarks of LinkedIn Corporation and its affiliates in the United States and/or other countries."));
        info.add(new TrademarkLicense("Instagram", "Instagram, the Instagram logo, and other Instagram trademarks are registered trademarks or trademarks of Instagram, LLC and its affiliates in the United States and/or other countries."));
        info.add(new TrademarkLicense("Facebook", "Facebook, the Facebook logo, and other Facebook trademarks are registered trademarks or trademarks of Meta Platforms, Inc. and its affiliates in the United States and/or other countries."));
        info.add(new TrademarkLicense("MATERIAL ICONS", "https://www.apache.org/licenses/LICENSE-2.0.txt"));
        info.add(new TrademarkLicense("UNDRAW", "https://undraw.co/license"));

        // Registration happens before the content is installed, and the list passed is the same
        // object the screen displays.
        getEjecutable().registerLicenses(info);

        ActivityContent.setContent(this, null, ComposableLambdas.lambdaInstance(1385096275, true, (TwoArgFunction) (given0, given1) -> {
            UiComposer composer = (UiComposer) given0;
            int changed = (Integer) given1;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (UiTrace.isTraceInProgress()) UiTrace.traceEventStart(1385096275, changed, -1, "es.torrivex.sdk.ui.activity.licence.ActivityLicenses.onCreate.<anonymous> (ActivityLicenses.kt:99)");

                SdkTheme.apply(false, false, ComposableLambdas.rememberLambda(1640338082, true, (TwoArgFunction) (inner0, inner1) -> {
                    UiComposer innerComposer = (UiComposer) inner0;
                    int innerChanged = (Integer) inner1;
                    if (innerComposer.shouldExecute((innerChanged & 3) != 2, innerChanged & 1)) {
                        if (UiTrace.isTraceInProgress()) UiTrace.traceEventStart(1640338082, innerChanged, -1, "es.torrivex.sdk.ui.activity.licence.ActivityLicenses.onCreate.<anonymous>.<anonymous> (ActivityLicenses.kt:100)");

                        // las acciones se recrean solo si cambia la instancia de la pantalla
                        boolean changedBack = innerComposer.changedInstance(this);
                        Object onBack = innerComposer.rememberedValue();
                        if (changedBack || onBack == UiComposer.COMPANION.empty()) {
                            onBack = (NoArgFunction) () -> onBackClicked(this);
                            innerComposer.updateRememberedValue(onBack);
                        }
                        boolean changedOpen = innerComposer.changedInstance(this);
                        Object onOpen = innerComposer.rememberedValue();
                        if (changedOpen || onOpen == UiComposer.COMPANION.empty()) {
                            // The tapped item arrives untyped and is cast to LicenseEntry, so
                            // every item the screen hands back must be one or the cast throws.
                            onOpen = (OneArgFunction) i -> openLicense(this, (LicenseEntry) i);
                            innerComposer.updateRememberedValue(onOpen);
                        }
                        LicensesScreen.show((NoArgFunction) onBack, (OneArgFunction) onOpen, info, innerComposer, 0, 0);

                        if (UiTrace.isTraceInProgress()) UiTrace.traceEventEnd();
                    } else innerComposer.skipToGroupEnd();
                    return UnitResult.INSTANCE;
                }, composer, 54), composer, 384, 3);

                if (UiTrace.isTraceInProgress()) UiTrace.traceEventEnd();
            } else composer.skipToGroupEnd();
            return UnitResult.INSTANCE;
        }), 1, null);
    }

    public static final UnitResult onBackClicked(ActivityLicenses activityLicenses) {
        // Closes through the base class's closeScreen rather than through the system back
        // handling.
        activityLicenses.closeScreen();
        return UnitResult.INSTANCE;
    }

    public static final UnitResult openLicense(ActivityLicenses activityLicenses, LicenseEntry it) {
        // A null entry throws NullPointerException here, before open is called.
        it.getClass();
        it.open(activityLicenses.getActivityContext());
        return UnitResult.INSTANCE;
    }
}
