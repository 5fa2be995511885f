/*
 * Shows the airline search as a full-screen dialog with a transparent background. onCreateView
 * builds an AirlineAdapter and binds it to the list. The adapter is filtered by name and IATA code
 * on every keystroke and again when the end icon is tapped, and the start icon closes the dialog.
 * A chosen airline goes to the listener before the dialog dismisses itself.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Full-screen dialog that searches the airlines of assets/airlines.json by name or IATA code.
 * Tapping one hands it to the listener and closes the dialog; the layout is the airport picker's.
 */
public class AirlinePickerDialog extends DialogFragment {

    /**
     * Final and set only by the constructor; the no-argument constructor leaves it null, which
     * onCreateView checks first.
     */
    private final AirlineAdapter.OnAirlineSelectedListener listener;

    /**
     * For the framework's re-creation only. Such an instance has no listener and closes itself.
     */
    public AirlinePickerDialog() {
        this(null);
    }

    public AirlinePickerDialog(AirlineAdapter.OnAirlineSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Returning with no view avoids building an adapter whose taps would call a null listener.
        if (listener == null) {
            dismiss();
            return null;
        }
        View v = inflater.inflate(R.layout.dialog_airport_iata_picker2, null);
        final AirlineAdapter adapter = new AirlineAdapter(airline -> {
            listener.onAirlineSelected(airline);
            // dismiss can throw once the fragment's state has been saved; the airline has already
            // reached the listener at that point, so the exception is dropped.
            try {
                dismiss();
            } catch (Exception ignored) {
            }
        }, getContext());
        RecyclerView list = v.findViewById(R.id.listaAirportiata_airport);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        final TextInputLayout searchLayout = v.findViewById(R.id.i_airport_iata_busqueda);
        searchLayout.setHint(R.string.buscar_aerolinea);
        searchLayout.setStartIconOnClickListener(view -> dismiss());
        // Re-runs the same name-and-IATA filter on the field's current text, just as typing does.
        searchLayout.setEndIconOnClickListener(view -> adapter.filter(UiUtils.getText(searchLayout), FilterType.AIRLINE_NAME_AND_IATA));
        if (searchLayout.getEditText() != null) {
            searchLayout.getEditText().addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.filter(s.toString(), FilterType.AIRLINE_NAME_AND_IATA);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen. Colour 0
        // is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setLayout(-1, -1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
