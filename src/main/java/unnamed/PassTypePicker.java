package unnamed;

import android.app.Activity;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Dialog listing the seven pass types. The picked type ("generic", "event", …) goes to the
 * listener and the dialog closes.
 */
public class PassTypePicker {

    public interface PassTypePickListener {
        void onPicked(String type);
    }

    static final String[] TYPES = {"generic", "event", "flight", "transit", "loyalty", "offer", "gift"};
    static final int[] LABELS = {R.string.form_generic, R.string.form_event_ticket, R.string.form_flight,
            R.string.form_transit, R.string.form_loyalty, R.string.form_offer, R.string.form_giftcard};

    /**
     * current is preselected when it names one of the types; null selects none.
     */
    public static void show(String current, Activity activity, final PassTypePickListener listener) {
        String[] labels = new String[TYPES.length];
        int checked = -1;
        for (int i = 0; i < TYPES.length; i++) {
            labels[i] = activity.getString(LABELS[i]);
            if (TYPES[i].equals(current)) {
                checked = i;
            }
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.tipo_de_pase)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onPicked(TYPES[which]);
                })
                .setNegativeButton(R.string.cancelar, null)
                .show();
    }
}
