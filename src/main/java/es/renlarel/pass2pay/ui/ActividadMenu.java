/*
 * Main menu screen: it applies the theme and system-bar colors, then wires six card images and a
 * settings icon to actions, most of which start another screen and finish this one. The settings
 * and history bottom sheets start hidden in onCreate and are filled and expanded only when their
 * icon or card is tapped. The two sheet behaviors stored in fields are shared by the touch
 * dispatcher and the back handler, so onCreate must assign them before any input arrives. A theme
 * change or a remove-ads purchase restarts the menu through launch instead of updating views in
 * place.
 */
package es.renlarel.pass2pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.b;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import es.renlarel.pass2pay.ui.papelera.Papelera;

import unnamed.AnimationHelper;
import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.Callback;
import unnamed.DeviceChecker;
import unnamed.FeedbackLauncher;
import unnamed.HistoryAdapter;
import unnamed.HistoryEntry;
import unnamed.HistoryStore;
import unnamed.IntentLauncher;
import unnamed.MessageHelper;
import unnamed.PassRequest;
import unnamed.PassType;
import unnamed.PredictionDialog;
import unnamed.PrivacyDialog;
import unnamed.ToastHelper;

public class ActividadMenu extends BaseActivity {
    Activity activity;
    b dialog;
    /**
     * Settings sheet behavior, assigned in onCreate and read by the setup method,
     * dispatchTouchEvent and onBackPressed.
     */
    private BottomSheetBehavior ajustesSheet;
    /**
     * History sheet behavior, with the same lifetime and readers as the settings one.
     */
    private BottomSheetBehavior historialSheet;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing menu in the task to the top and removes
     * activities above it, and NEW_TASK lets a non-activity context start it; Splash passes true
     * for the ANIMACION extra, and restarts from within the menu pass false.
     */
    public static void launch(boolean animacion, Context context) {
        Intent intent = new Intent(context, ActividadMenu.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ANIMACION", animacion);
        context.startActivity(intent);
    }

    /**
     * Overlay visibility and card animation always change together, so callers never leave one
     * running without the other.
     */
    private void setLoading(boolean loading) {
        RelativeLayout cargando = findViewById(R.id.cargando);
        ImageView tarjetaCargando = findViewById(R.id.tarjeta_cargando);

        if (loading) {
            cargando.setVisibility(View.VISIBLE);
            AnimationHelper.start(tarjetaCargando, this);
        } else {
            cargando.setVisibility(View.GONE);
            AnimationHelper.stop(tarjetaCargando, this);
        }
    }


    private void initPlaceholder(){

    }

    /**
     * Runs on every tap of the settings icon, filling the sheet and then expanding it; listeners
     * are replaced on each run, not stacked, and in dark mode the sheet and its top strip get the
     * black drawables.
     */
    private void setupSettingsSheet() {
        if(DevModeChecker.isDarkMode(this)){
            LinearLayout layout = findViewById(R.id.bottom_sheet_ajustes);
            LinearLayout layoutTop = findViewById(R.id.bottom_sheet_top_ajustes);
            layout.setBackground(getResources().getDrawable(R.drawable.bottom_sheet_circular_corner_black));
            layoutTop.setBackground(getResources().getDrawable(R.drawable.bottom_sheet_top_black));
        }

        RelativeLayout licencias = findViewById(R.id.licencias);
        RelativeLayout privacidad = findViewById(R.id.privacidad);
        RelativeLayout prediccion = findViewById(R.id.prediccion);
        RelativeLayout terminos = findViewById(R.id.terminos);
        RelativeLayout donacion = findViewById(R.id.donacion);
        RelativeLayout quitarAnuncios = findViewById(R.id.quitar_anuncios);

        // The two checks are independent and run in this order, so when both are true canPurchase
        // wins and the buttons end up shown again.
        if(shouldHidePurchases()){
            donacion.setVisibility(View.GONE);
            quitarAnuncios.setVisibility(View.GONE);
        }

        if(canPurchase()){
            donacion.setVisibility(View.VISIBLE);
            // Remove-ads is offered only while ads have not already been removed.
            quitarAnuncios.setVisibility(hasRemovedAds() ? View.GONE : View.VISIBLE);

            quitarAnuncios.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyRemoveAds(new Callback() {
                        @Override
                        public void onConfirm() {
                            MessageHelper.notifyPurchase(getActivity());
                            // After a confirmed remove-ads purchase the menu is rebuilt from
                            // scratch, so the settings sheet reads the new purchase state.
                            restartMenu();
                        }
                    });
                }
            });

            donacion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyDonation(new Callback() {
                        @Override
                        public void onConfirm() {
                            MessageHelper.notifyPurchase(getActivity());
                            // A confirmed donation opens the thank-you screen without restarting
                            // the menu.
                            ActividadGraciasDonacion.start(getActivity());
                        }
                    });
                }
            });
        }

        licencias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                es.renlarel.pass2pay2.ui.ActivityLicenses.start3(ActividadMenu.this);
            }
        });

        privacidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PrivacyDialog(getActivity()).setListener(null).show();
            }
        });

        terminos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The browser is started only when some activity can handle the view intent; any
                // exception while resolving or starting is swallowed, so the tap then does
                // nothing.
                try {
                    String urlPagina = "https://docs.example/terms";
                    Uri webpage = Uri.parse(urlPagina);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        prediccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PredictionDialog(ActividadMenu.this).show();
            }
        });

        RadioButton auto = findViewById(R.id.rauto);
        RadioButton claro = findViewById(R.id.rclaro);
        RadioButton oscuro = findViewById(R.id.roscuro);
        // Where automatic theming is unsupported the automatic option is hidden, while the light
        // and dark options stay available.
        if (!DevModeChecker.isAutoThemeSupported()) {
            auto.setVisibility(View.GONE);
        }
        // Theme modes: 0 = automatic, 1 = dark, 2 = light
        auto.setChecked(DevModeChecker.getThemeMode(this) == 0);
        claro.setChecked(DevModeChecker.getThemeMode(this) == 2);
        oscuro.setChecked(DevModeChecker.getThemeMode(this) == 1);
        // The listener is attached after the initial setChecked calls, so restoring the saved mode
        // does not itself trigger a restart.
        RadioGroup grupo = findViewById(R.id.grupo);
        grupo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rclaro:
                        DevModeChecker.setThemeMode(2, ActividadMenu.this);
                        break;
                    case R.id.roscuro:
                        DevModeChecker.setThemeMode(1, ActividadMenu.this);
                        break;
                    case R.id.rauto:
                        DevModeChecker.setThemeMode(0, ActividadMenu.this);
                        break;
                    default:
                        break;
                }

                // Any change stores the new mode and restarts the menu so onCreate applies the
                // theme again; an unrecognized id stores nothing but still restarts.
                launch(false, getActivity());
                finish();
            }
        });

        RadioButton googlePay = findViewById(R.id.radio_google_pay);
        RadioButton huaweiPay = findViewById(R.id.radio_huawei_pay);

        // Payment apps: 1 = Google Pay, 2 = Huawei Pay
        googlePay.setChecked(DevModeChecker.getPaymentApp(this) == 1);
        huaweiPay.setChecked(DevModeChecker.getPaymentApp(this) == 2);

        // Unlike the theme, a payment-app change is only stored, with no restart, and the listener
        // is again set after the initial checks so restoring state stores nothing.
        RadioGroup radioGroupPay = findViewById(R.id.radio_pay);
        radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.radio_google_pay:
                        DevModeChecker.setPaymentApp(1, ActividadMenu.this);
                        break;
                    case R.id.radio_huawei_pay:
                        DevModeChecker.setPaymentApp(2, ActividadMenu.this);
                        break;
                    default:
                        break;
                }
            }
        });

        // The version name stays an empty string if the package lookup fails.
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        String tipo = "AppGallery";
        // Store label comes from the package name: any name containing huawei shows AppGallery,
        // every other shows Google Play, so version 3.1 on a package without it reads Z-3.1 Google
        // Play.
        boolean booleano = getApplicationContext().getPackageName().contains("huawei");
        if(!booleano){
            tipo = "Google Play";
        }

        TextView version = findViewById(R.id.version);
        version.setText("Z-"+versionName + " " + tipo);



        ajustesSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Runs on every tap of the history card, filling the sheet and expanding it; the list is
     * attached only when the store holds entries, otherwise the empty-state view is shown.
     */
    private void setupHistorySheet() {
        if(DevModeChecker.isDarkMode(this)){
            LinearLayout layout = findViewById(R.id.bottom_sheet_historial);
            LinearLayout layoutTop = findViewById(R.id.bottom_sheet_top_historial);
            layout.setBackground(getResources().getDrawable(R.drawable.bottom_sheet_circular_corner_black));
            layoutTop.setBackground(getResources().getDrawable(R.drawable.bottom_sheet_top_black));
        }

        RelativeLayout estaVacio = findViewById(R.id.esta_vacio);

        final HistoryAdapter.Listener listener = new HistoryAdapter.Listener() {
            @Override
            public void onError(HistoryEntry entry) {
                // Error entries show a message prefixed with the app name, as in AppName: entry
                // text.
                MessageHelper.showMessage(getActivity().getResources().getString(R.string.app_name) +
                        ": " + entry.getText(), getActivity());
            }

            @Override
            public void onOpen(HistoryEntry request) {
                // An entry with a non-empty path reopens a pass request rebuilt from that path,
                // not as a new pass; an entry with an empty path only shows its text as a toast.
                if (request.getPath().length() > 0) {
                    IntentLauncher.open(PassRequest.fromPath(request.getPath(), getActivity()), false, getActivity());
                } else {
                    ToastHelper.show(request.getText(), getActivity());
                }
            }
        };
        RecyclerView recycler = findViewById(R.id.listaHistory);
        final HistoryAdapter adapter = new HistoryAdapter(listener, this);
        // With no entries the recycler gets no layout manager or adapter at all; clearing from the
        // trash below refreshes the adapter but leaves the empty view as it was until the sheet is
        // filled again.
        if (HistoryStore.getCount(this) > 0) {
            estaVacio.setVisibility(View.GONE);
            recycler.setHasFixedSize(false);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(adapter);
        } else {
            estaVacio.setVisibility(View.VISIBLE);
        }

        // The trash clears the whole history store, with its animation started before the clear,
        // and then refreshes the adapter.
        final Papelera papelera = findViewById(R.id.papelera);
        papelera.setActive(true);
        papelera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                papelera.playAnimation();
                HistoryStore.clear(getActivity());
                adapter.refresh();
            }
        });
        final Switch saveSwitch = findViewById(R.id.checkGuardarHistorial);
        final LinearLayout guardar_historial = findViewById(R.id.guardar_historial);
        saveSwitch.setChecked(HistoryStore.isSavingEnabled(this));
        // The switch listener stores whatever state the switch now shows.
        saveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HistoryStore.setSavingEnabled(saveSwitch.isChecked(), getActivity());
            }
        });
        // Tapping the whole row toggles the switch; setChecked fires the switch listener too, so
        // the same value is stored twice.
        guardar_historial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSwitch.setChecked(!saveSwitch.isChecked());
                HistoryStore.setSavingEnabled(saveSwitch.isChecked(), getActivity());
            }
        });

        historialSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Same restart the theme listener performs: a fresh menu without animation, then this instance
     * finishes.
     */
    private void restartMenu(){
        launch(false, getActivity());
        finish();
    }



    /**
     * Raw coordinates are used because getGlobalVisibleRect gives screen-space bounds; each sheet
     * is tested on its own, and the event is always passed to normal dispatch afterwards, so the
     * press still reaches what lies under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch outside an expanded sheet hides it
            if (ajustesSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                findViewById(R.id.bottom_sheet_ajustes).getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    ajustesSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            if (historialSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                findViewById(R.id.bottom_sheet_historial).getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    historialSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Each press of Back closes one expanded sheet, settings first and then history; only when
     * neither is expanded does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (ajustesSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            ajustesSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (historialSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            historialSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dark theme has to be set before setContentView so the layout is inflated with it.
        if(DevModeChecker.isDarkMode(this)){
            setTheme(R.style.AppTheme_Dark);
        }

        setContentView(R.layout.actividad_menu);

        // Light mode: bars take the light background color with dark icons; on O and later the
        // second setSystemUiVisibility call replaces the first, so it repeats the light status bar
        // flag alongside the light navigation flag.
        if(!DevModeChecker.isDarkMode(this)){
            Window w = getWindow();
            View decorView = w.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                w.setStatusBarColor(getColor(R.color.colorFondoDos));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w.setNavigationBarColor(getColor(R.color.colorFondoDos));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else {
            // Dark mode: dark bar colors, and on O and later the visibility flags are reset to 0
            // so bar icons draw light.
            Window w = getWindow();
            View decorView = w.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(getColor(R.color.darkColorFondoDos));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w.setNavigationBarColor(getColor(R.color.darkColorFondoDos));
                decorView.setSystemUiVisibility(0);
            }
        }

        // The screen starts with the loading overlay hidden and its animation stopped.
        setLoading(false);

        RelativeLayout opcionesPases = findViewById(R.id.opciones_pases);
        // The null check allows a layout without this container; on limited devices the pass
        // options are hidden.
        if(opcionesPases != null && DeviceChecker.isLimitedDevice(this)){
            opcionesPases.setVisibility(View.GONE);
        }

        // Applied after the per-theme setup, so the layout may extend under the system bars and
        // the navigation bar ends up transparent, overriding the color set above.
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        w.setNavigationBarColor(Color.TRANSPARENT);

        // Both sheets start hidden; only their setup methods expand them.
        ajustesSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_ajustes));
        ajustesSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Consume clicks so they do not reach the views behind the sheet
        findViewById(R.id.bottom_sheet_ajustes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        historialSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_historial));
        historialSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        findViewById(R.id.bottom_sheet_historial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        activity = this;
        AppInitializer.init(this);

        try{
            getIntent().getBooleanExtra("ANIMACION", false);
        } catch (Exception e){}

        RelativeLayout splash = findViewById(R.id.contenedor_splash);
        splash.setVisibility(View.GONE);

        ImageView tarjeta1 = findViewById(R.id.tarjeta_1);
        ImageView tarjeta2 = findViewById(R.id.tarjeta_2);
        ImageView tarjeta3 = findViewById(R.id.tarjeta_3);
        ImageView tarjeta4 = findViewById(R.id.tarjeta_4);

        ImageView tarjeta5 = findViewById(R.id.tarjeta_5);
        ImageView tarjeta6 = findViewById(R.id.tarjeta_6);

        ImageView ajustes = findViewById(R.id.ajustes);

        // The card actions that open another screen also finish the menu, so it is not left in the
        // back stack behind that screen.
        tarjeta1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbrirPKPASS.start(ActividadMenu.this);
                ActividadMenu.this.finish();
            }
        });

        tarjeta2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbrirPDF.start(ActividadMenu.this);
                ActividadMenu.this.finish();
            }
        });

        tarjeta4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActividadEscanerCamara.start(ActividadMenu.this);
                ActividadMenu.this.finish();
            }
        });

        // On a background thread, builds an offer-category request, waits until at least one
        // second has passed since the tap, then opens it on the UI thread and finishes the menu.
        tarjeta5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLoading(true);
                new Thread() {
                    @Override
                    public void run() {
                        // Keep the loading animation visible for at least one second
                        long endTime = System.currentTimeMillis()+1000;
                        final PassRequest request = new PassRequest(null,null,ActividadMenu.this);
                        request.setCategory(PassType.Category.OFFER);
                        // A loop rather than one sleep, so an early wake-up still waits the full
                        // second; Math.abs keeps the sleep argument non-negative if endTime passes
                        // between the check and the call.
                        while (System.currentTimeMillis() < endTime) {
                            try {
                                sleep(Math.abs(endTime - System.currentTimeMillis()));
                            } catch (Exception e) {}
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    IntentLauncher.open(request, true, ActividadMenu.this);
                                    overridePendingTransition(0, 0);
                                    ActividadMenu.this.finish();
                                }
                            });
                            // Posting to the UI thread returns at once; this sleep only delays the
                            // end of the background thread.
                            sleep(300);
                        } catch (InterruptedException e) { }
                    }
                }.start();
            }
        });

        tarjeta3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbrirImagen.start(ActividadMenu.this);
                ActividadMenu.this.finish();
            }
        });

        tarjeta6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupHistorySheet();
            }
        });

        ajustes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupSettingsSheet();
            }
        });

        initPlaceholder();
    }

    /**
     * Dismisses a dialog held in the field once the screen stops and clears the reference, so a
     * later stop does nothing.
     */
    @Override
    public void onStop(){
        super.onStop();
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Anonymous listeners call this to reach the activity, since inside them this refers to the
     * listener.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }


}
