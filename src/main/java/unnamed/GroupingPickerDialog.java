/*
 * Shows a titled list dialog built from the current grouping options and forwards the tapped
 * option to the listener given at construction. Labels are copied in list order, so the tap
 * position indexes straight back into the same options list.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

/**
 * Lists the grouping options of {@link PassGroups#buildGroupOptions} by label; the picked option
 * goes to the listener.
 */
public class GroupingPickerDialog extends DialogFragment {

    public interface GroupingPickListener {
        void onPicked(GroupingOption option);
    }

    private final GroupingPickListener listener;

    /**
     * For the framework's re-creation only. Such an instance has no listener and closes itself.
     */
    public GroupingPickerDialog() {
        this(null);
    }

    public GroupingPickerDialog(GroupingPickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<GroupingOption> options = PassGroups.buildGroupOptions(requireContext());
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.get(i).getLabel();
        }
        // An instance re-created by the framework has no listener, so it hides and dismisses
        // itself. A dialog is still built because onCreateDialog must return one, and its tap
        // handler checks the listener again.
        if (listener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.agrupar_pases)
                .setItems(labels, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPicked(options.get(which));
                    }
                })
                .setNegativeButton(R.string.cancelar, null)
                .create();
    }
}
