/*
 * Shows the app's main menu, where each tracked button opens another screen and, apart from the
 * purchases button, finishes this one. On creation it clears the image cache and hides the error
 * button. It then reads two analytics flags on a background thread and, on the UI thread, wires
 * and shows that button for the first flag found true, checking pass-not-found before
 * error-solved. Opening the camera needs the CAMERA permission: the click asks for it under
 * request code 90, and onRequestPermissionsResult goes on to the camera once it is held.
 */
package es.renlarel.pass2pay2.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import color.dev.com.tangerine.R;

import es.torrivex.api.activity.ActivityBasePurchableCheckable;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.camera.ActivityCameraX;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;
import es.renlarel.pass2pay2.ui.load.AbrirImagen;
import es.renlarel.pass2pay2.ui.load.AbrirPDF;
import es.renlarel.pass2pay2.ui.load.AbrirPKPASS;

import unnamed.Analytics;
import unnamed.CacheFiles;
import unnamed.ClickListener;
import unnamed.ErrorDialogHelper;
import unnamed.ErrorSolvedDialogHelper;
import unnamed.Log;
import unnamed.LogCategory;
import unnamed.PassTypePicker;

public class ActividadMenu extends ActivityBasePurchableCheckable {
    
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities start the menu, and
     * FLAG_ACTIVITY_CLEAR_TOP finishes whatever sits above an existing menu in the task.
     */
    public static void start(final boolean ANIMACION, Context con) {
        Intent intent = new Intent(con,ActividadMenu.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ANIMACION",ANIMACION);
        con.startActivity(intent);
    }

    androidx.appcompat.app.AlertDialog loadingDialog;

    @Override
    public String getScreenName() {
        return "ActivityMenu";
    }

    // region elementos del layout

    private void setLoading(boolean loading) {
        // Uses GONE rather than INVISIBLE so the hidden overlay takes no layout space. It starts
        // hidden in onCreate and is shown only right before the editor is launched from the pass
        // type picker.
        RelativeLayout rl = findViewById(R.id.cargando2);
        if (loading) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
    }

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actividad_menu);
        setLoading(false);

        Window window = getWindow();
        // Lets the layout extend under the system bars, and the transparent navigation bar lets
        // that content show through.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setNavigationBarColor(Color.TRANSPARENT);

        getActivityController().setVisible(R.id.contenedor_splash,false);

        // The menu finishes after opening each screen, so leaving those screens does not rely on
        // the back stack; History and Settings call ActividadMenu.start themselves when going
        // back.
        getActivityController().setTrackedClick(R.id.button_menu_1, "open_pkpass", new ClickListener() {
            @Override
            public void onClick(View view) {
                AbrirPKPASS.start(ActividadMenu.this);
                finish();
            }
        });

        getActivityController().setTrackedClick(R.id.button_menu_2, "open_pdf", new ClickListener() {
            @Override
            public void onClick(View view) {
                AbrirPDF.start(ActividadMenu.this);
                finish();
            }
        });

        //Borro cache
        CacheFiles.clearCacheDirectory("image", getApplicationContext());

        // The button stays hidden unless one of the analytics flags below is true, so a failed or
        // slow lookup simply leaves it hidden.
        getActivityController().hide(R.id.button_error);

        // The analytics lookup runs off the UI thread, and every view change goes back through
        // runOnUiThread. Any Throwable is swallowed, which leaves the button hidden.
        getActivityController().runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    Analytics analytics = getAnalytics();
                    // The pass-not-found flag wins: when it is true the method returns before the
                    // error-solved flag is read, so the two dialogs never share the button. Both
                    // flags default to false.
                    if (analytics.getBoolean("mostrar_error_pase_not_found", false)) {
                        // Checked before posting, so no UI work is queued for a menu that has
                        // already been destroyed.
                        if (!getActivityController().isActivityAlive()) return;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    getActivityController().setTrackedClick(R.id.button_error, "open_error_dialog", new ClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The dot hides on click. On a later menu creation its
                                            // visibility is taken again from
                                            // isErrorDialogShownManually.
                                            getActivityController().setVisible(R.id.button_error_indicador, false);
                                            ErrorDialogHelper.resetManualErrorDialog(getActivity());
                                            ErrorDialogHelper.showErrorDialog(getActivity());
                                        }
                                    });

                                    getActivityController().showView(R.id.button_error);
                                    getActivityController().setVisible(R.id.button_error_indicador, ErrorDialogHelper.isErrorDialogShownManually(getActivity()));

                                } catch (Throwable th) {

                                }
                            }
                        });

                        return;
                    }

                    // Reached only when the pass-not-found flag is false. It wires the same button
                    // to the solved dialog instead, with the indicator driven by
                    // isSolvedDialogShown.
                    if (analytics.getBoolean("mostrar_error_solucionado", false)) {
                        if (!getActivityController().isActivityAlive()) return;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    getActivityController().setTrackedClick(R.id.button_error, "open_error_solved_dialog", new ClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getActivityController().setVisible(R.id.button_error_indicador, false);
                                            ErrorSolvedDialogHelper.resetManualSolvedDialog(getActivity());
                                            ErrorSolvedDialogHelper.showSolvedDialog(getActivity());
                                        }
                                    });

                                    getActivityController().showView(R.id.button_error);
                                    getActivityController().setVisible(R.id.button_error_indicador, ErrorSolvedDialogHelper.isSolvedDialogShown(getActivity()));

                                } catch (Throwable th) {

                                }
                            }
                        });


                    }

                } catch (Throwable th) {

                }
            }
        });

        getActivityController().setTrackedClick(R.id.button_menu_4, "open_camera", new ClickListener() {
            @Override
            public void onClick(View view) {
                // Without the CAMERA permission the click only asks for it, under request code 90,
                // and returns; onRequestPermissionsResult starts the camera once the permission is
                // granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 90);
                    return;
                }

                ActivityCameraX.start(getApplicationContext());
                finish();
            }
        });

        getActivityController().setTrackedClick(R.id.button_menu_5, "open_empty", new ClickListener() {
            @Override
            public void onClick(View view) {
                PassTypePicker.show(null, getActivity(), new PassTypePicker.PassTypePickListener() {
                    @Override
                    public void onPicked(String type) {
                        // A blank Form2 that carries only the picked pass type is handed to the
                        // editor.
                        Form2 form = new Form2();
                        form.setPass2pay_type(type);

                        // Skips the launch if the menu has started finishing by the time the pick
                        // arrives; runOnUiThread keeps the overlay change and the launch on the UI
                        // thread.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setLoading(true);

                                    ActivityComun.launchEditor(form, getActivity());
                                    // Zero resource ids turn off the transition animation between
                                    // the menu and the editor.
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            });
                        }
                    }
                });
            }
        });

        getActivityController().setTrackedClick(R.id.button_menu_3, "open_picture", new ClickListener() {
            @Override
            public void onClick(View view) {
                AbrirImagen.start(ActividadMenu.this);
                finish();
            }
        });
        getActivityController().setTrackedClick(R.id.button_menu_6, "open_history", new ClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHistory.start(getActivity());
                finish();
            }
        });

        getActivityController().setTrackedClick(R.id.ajustes, "open_settings", new ClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySettings.start(getActivity());
                finish();
            }
        });

        getActivityController().setTrackedClick(R.id.compra, "open_purchases", new ClickListener() {
            @Override
            public void onClick(View view) {
                // Does not call finish, so the menu keeps running under whatever openPurchases
                // shows.
                getAdsManager().screenController.openPurchases(getActivity());
            }
        });
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // A refusal leaves the user on the menu; the camera button asks again.
            if (requestCode != 90 || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Carries on from the camera click once code 90 comes back with the permission held.
            // The state is read with checkSelfPermission rather than from grantResults, so a
            // cancelled request with an empty array just returns.
            ActivityCameraX.start(getApplicationContext());
            finish();
        } catch (Throwable th) {
            // Failures here are logged under ERROR instead of escaping the permission callback.
            Log.logWithThrowable(LogCategory.ERROR, null, th);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
