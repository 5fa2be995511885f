/*
 * Full-screen dialog that lists airports in an AirportAdapter, filters them as the user types or
 * taps the end icon, and passes the tapped airport to its listener before closing. Both
 * constructors fix the search mode to name-and-IATA and differ only in the listener. The start
 * icon hides the keyboard and closes the dialog without a selection.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import com.google.android.material.textfield.TextInputLayout;

import es.renlarel.pass2pay2.database.airports.json.Airport;

public class AirportPickerDialog extends DialogFragment {

	final Listener listener;

	final AirportSearch.Mode searchMode;

	public interface Listener {

		void onAirportSelected(Airport v);
	}

	/**
	 * With this constructor the listener is null, so onCreateView closes the dialog straight away.
	 */
	public AirportPickerDialog() {
		super();
		this.listener = null;
		this.searchMode = AirportSearch.Mode.AIRPORT_NAME_AND_IATA;
	}

	public AirportPickerDialog(Listener t) {
		super();
		this.listener = t;
		this.searchMode = AirportSearch.Mode.AIRPORT_NAME_AND_IATA;

	}


	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

		// Without a listener there is nobody to receive the selection
		if(listener == null){
			dismiss();
			return null;
		}

		View v = layoutInflater.inflate(R.layout.dialog_airport_iata_picker2, null);

		AirportSearch.Mode as = searchMode;

		AirportAdapter.OnAirportClickListener t = new AirportAdapter.OnAirportClickListener() {

			@Override
			public void onAirportClick(Airport airport) {
				if(listener != null){

					listener.onAirportSelected(airport);

					// Any exception from dismiss is ignored; the listener has already received the
					// airport by this point.
					try {dismiss();}catch (Exception ignored){}
				}
			}
		};


		final TextInputLayout searchLayout = v.findViewById(R.id.i_airport_iata_busqueda);
		searchLayout.setStartIconOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				try{
					UiUtils.hideKeyboard(getActivity());
				}
				catch (Throwable ignored){
				}

				dismiss();
			}
		});
		RecyclerView recyclerList = v.findViewById(R.id.listaAirportiata_airport);


		final AirportAdapter adapter = new AirportAdapter(t, getContext());
		recyclerList.setHasFixedSize(false);

		recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));


		recyclerList.setAdapter(adapter);

		final TextView searchView = searchLayout.getEditText();

		// The hint follows the mode: name-and-IATA, IATA only, or name only. With either
		// constructor it is always the first of these.
		searchLayout.setHint(getContext().getResources().getString(as == AirportSearch.Mode.AIRPORT_NAME_AND_IATA ? R.string.buscar_iata_y_nombre:(as == AirportSearch.Mode.IATA ? R.string.buscar_iata_aeropuerto:R.string.buscar_nombre_aeropuerto)));

		searchLayout.setEndIconOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View u) {

				try{
					UiUtils.hideKeyboard(getActivity());
				}
				catch (Throwable ignored){
				}

				// Filters on the field's current text, the same filtering that the text watcher
				// applies on each keystroke.
				adapter.filter(UiUtils.getText(searchLayout), searchMode);
			}
		});

		// If the layout has no edit text, only the end icon can trigger filtering.
		if(searchView != null){
			searchView.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					adapter.filter(s.toString(), searchMode);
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
		// -1 is MATCH_PARENT for both width and height, so the dialog fills the window; colour 0
		// gives it a transparent background.
		this.getDialog().getWindow().setLayout(-1, -1);
		this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

}
