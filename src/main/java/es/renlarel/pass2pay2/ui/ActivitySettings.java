/*
 * Settings screen that opens the user parameters and GPT local key screens and lets the user
 * change the default barcode type and the default grouping. Both choices are stored through static
 * setters on Form2 and shown on their buttons through setButtonText. Leaving returns to the menu.
 */
package es.renlarel.pass2pay2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import color.dev.com.tangerine.R;

import com.google.android.material.button.MaterialButton;

import es.torrivex.api.activity.ActivityBaseCheckable;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.load.gpt.ActivityGPTLocalKey;

import unnamed.BarcodeTypePicker;
import unnamed.ClickListener;
import unnamed.GroupingOption;
import unnamed.GroupingPickerDialog;

public class ActivitySettings extends ActivityBaseCheckable {

    public static void start(Context con) {
        Intent intent = new Intent(con, ActivitySettings.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        con.startActivity(intent);
    }

    @Override
    public String getScreenName() {
        return "ActivitySettings";
    }

    @Override
    public Integer[] getActionButtonIds() {
        return new Integer[]{
                R.id.button_back
        };
    }

    /**
     * Tries the view as a MaterialButton and falls back to TextView when the cast fails. A null
     * text becomes empty, and a missing view is ignored because both attempts throw and the second
     * one is swallowed.
     */
    protected void setButtonText(int id, String text) {
        try {
            MaterialButton bt = findViewById(id);
            bt.setText(text != null ? text : "");
        } catch (Throwable th) {
            try {
                TextView v = findViewById(id);
                v.setText(text != null ? text : "");
            } catch (Throwable th2) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings);

        getActivityController().setClick(R.id.prediccion, new ClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUserParameters.start(getActivity());
            }
        });

        getActivityController().setClick(R.id.local_key, new ClickListener() {
            @Override
            public void onClick(View view) {
                ActivityGPTLocalKey.start(getActivity());
            }
        });

        // Read once when the screen is created to label the barcode button; the picker reads the
        // current default each time it opens.
        final String defaultBarcodeType = Form2.getDefaultBarcodeType();

        // Labels both buttons with the current defaults before any click, so they show the stored
        // choices when the screen opens.
        setButtonText(R.id.agruparCustom, Form2.getDefaultGroupingHelper(getActivity()).getLabel());
        setButtonText(R.id.barcodeType, defaultBarcodeType);

        getActivityController().setTrackedClick(R.id.barcodeType, "seleccion_default_barcode", new ClickListener() {
            @Override
            public void onClick(View view) {
                //mostrar barcodetype picker
                BarcodeTypePicker.show(Form2.getDefaultBarcodeType(), getActivity(), new BarcodeTypePicker.BarcodeTypePickListener() {
                    @Override
                    public void onPicked(String barcodeType) {
                        Form2.setDefaultBarcodeType(barcodeType);
                        setButtonText(R.id.barcodeType, barcodeType);
                    }
                });
            }
        });

        getActivityController().setTrackedClick(R.id.agruparCustom, "seleccion_default_grupo", new ClickListener() {
            @Override
            public void onClick(View view) {
                //mostrar grupo picker
                GroupingPickerDialog picker = new GroupingPickerDialog(new GroupingPickerDialog.GroupingPickListener() {
                    @Override
                    public void onPicked(GroupingOption option) {
                        // Only the option's id is stored as the default; its label is used just
                        // for the button text.
                        Form2.setDefaultGroupingID(option.getId());
                        setButtonText(R.id.agruparCustom, option.getLabel());
                    }
                });

                // Shown as a fragment through the support fragment manager, under the tag
                // grupoPicker.
                picker.show(getSupportFragmentManager(), "grupoPicker");
            }
        });
    }

    @Override
    public void launchPreviousActivity() {
        // Going back reopens the menu with ANIMACION false and closes settings.
        ActividadMenu.start(false, this);
        finish();
    }
}
