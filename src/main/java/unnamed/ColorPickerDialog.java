/*
 * Shows a Material alert dialog for picking a color and reports the choice as a hex string through
 * OnColorSelectedListener. Twenty fixed swatches are wired to color resources. A palette section
 * stays hidden until PaletteLoader delivers entries to a PaletteCallback, whose PaletteUpdateTask
 * fills six more swatches and reveals the section. Every swatch click, fixed or palette, calls the
 * listener and then dismisses the dialog, while the neutral button hands off to
 * AdvancedColorPicker with the starting color.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ColorPickerDialog {

    /**
     * Receives the picked color once per click, as the hex text HexColors.toHex builds for fixed
     * swatches or PaletteEntry.getHexColor gives for palette ones.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(String color);
    }

    /**
     * The dialog is built and shown on each call and none of its state is kept between calls; the
     * dp array goes to PaletteLoader untouched.
     */
    public static void show(final String initialColor,
                            String[] dp,
                            final Activity activity,
                            final OnColorSelectedListener listener) {
        // Only the advanced picker reads this value, so a null initialColor opens it at #ffffff;
        // the fixed swatches ignore it.
        String color = initialColor == null ? "#ffffff" : initialColor;
        // Inflated without a parent because setView attaches it to the dialog; every findViewById
        // below runs on this view.
        View contentView = activity.getLayoutInflater()
                .inflate(R.layout.material_dialog_color_picker_simple, null);

        // The negative button's handler is empty, so that click does nothing beyond the dialog's
        // own dismissal. The neutral button opens AdvancedColorPicker with the same listener, so a
        // color chosen there reaches the caller as well.
        final Dialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.selecciona_un_color)
                .setIcon(R.drawable.ic_color_pick)
                .setView(contentView)
                .setNegativeButton(R.string.cancelar, (DialogInterface dialogInterface, int which) -> {
                        })
                .setNeutralButton(R.string.avanzado, (DialogInterface dialogInterface, int which) ->
                        AdvancedColorPicker.show(color, activity, listener))
                .create();

        dialog.show();

        // The palette section is hidden before the load starts, so a callback that posts its
        // update right away is not hidden again after being shown.
        contentView.findViewById(R.id.container_paleta_colores).setVisibility(View.GONE);

        // The callback gets the content view, listener and dialog so that palette swatches can
        // report a color and dismiss just as the fixed ones do.
        PaletteLoader.load(dp, activity, new PaletteCallback(activity, contentView, listener, dialog));

        // The twenty fixed swatches map one to one, by number, onto the color resources color_1 to
        // color_20.
        LinearLayout l_color_1 = contentView.findViewById(R.id.l_color_1);
        LinearLayout l_color_2 = contentView.findViewById(R.id.l_color_2);
        LinearLayout l_color_3 = contentView.findViewById(R.id.l_color_3);
        LinearLayout l_color_4 = contentView.findViewById(R.id.l_color_4);
        LinearLayout l_color_5 = contentView.findViewById(R.id.l_color_5);
        LinearLayout l_color_6 = contentView.findViewById(R.id.l_color_6);
        LinearLayout l_color_7 = contentView.findViewById(R.id.l_color_7);
        LinearLayout l_color_8 = contentView.findViewById(R.id.l_color_8);
        LinearLayout l_color_9 = contentView.findViewById(R.id.l_color_9);
        LinearLayout l_color_10 = contentView.findViewById(R.id.l_color_10);
        LinearLayout l_color_11 = contentView.findViewById(R.id.l_color_11);
        LinearLayout l_color_12 = contentView.findViewById(R.id.l_color_12);
        LinearLayout l_color_13 = contentView.findViewById(R.id.l_color_13);
        LinearLayout l_color_14 = contentView.findViewById(R.id.l_color_14);
        LinearLayout l_color_15 = contentView.findViewById(R.id.l_color_15);
        LinearLayout l_color_16 = contentView.findViewById(R.id.l_color_16);
        LinearLayout l_color_17 = contentView.findViewById(R.id.l_color_17);
        LinearLayout l_color_18 = contentView.findViewById(R.id.l_color_18);
        LinearLayout l_color_19 = contentView.findViewById(R.id.l_color_19);
        LinearLayout l_color_20 = contentView.findViewById(R.id.l_color_20);

        // Each handler resolves its color resource to an int at click time, turns it into hex with
        // HexColors.toHex and reports it before dismissing, so the listener runs while the dialog
        // is still showing.
        l_color_1.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_1)));
            dialog.dismiss();
        });

        l_color_2.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_2)));
            dialog.dismiss();
        });

        l_color_3.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_3)));
            dialog.dismiss();
        });

        l_color_4.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_4)));
            dialog.dismiss();
        });

        l_color_5.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_5)));
            dialog.dismiss();
        });

        l_color_6.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_6)));
            dialog.dismiss();
        });

        l_color_7.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_7)));
            dialog.dismiss();
        });

        l_color_8.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_8)));
            dialog.dismiss();
        });

        l_color_9.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_9)));
            dialog.dismiss();
        });

        l_color_10.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_10)));
            dialog.dismiss();
        });

        l_color_11.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_11)));
            dialog.dismiss();
        });

        l_color_12.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_12)));
            dialog.dismiss();
        });

        l_color_13.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_13)));
            dialog.dismiss();
        });

        l_color_14.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_14)));
            dialog.dismiss();
        });

        l_color_15.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_15)));
            dialog.dismiss();
        });

        l_color_16.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_16)));
            dialog.dismiss();
        });

        l_color_17.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_17)));
            dialog.dismiss();
        });

        l_color_18.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_18)));
            dialog.dismiss();
        });

        l_color_19.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_19)));
            dialog.dismiss();
        });

        // The last swatch follows the same pattern; adding a swatch needs a layout id, a color
        // resource and a handler like these.
        l_color_20.setOnClickListener(v -> {
            listener.onColorSelected(HexColors.toHex(activity.getResources().getColor(R.color.color_20)));
            dialog.dismiss();
        });

    }
}
