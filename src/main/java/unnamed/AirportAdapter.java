/*
 * Adapts the airport list to a RecyclerView. The constructor loads every airport through
 * AirportNames, filter replaces the shown list with AirportSearch's result and redraws all rows,
 * and each bound row passes its airport to the listener. The full list is kept separately so that
 * every filter starts from all airports, not from the last result.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.database.airports.json.Airport;

import java.util.List;

/**
 * The airport list of AirportPickerDialog: name and IATA code per row; a tap reports the airport.
 */
public class AirportAdapter extends RecyclerView.Adapter<AirportAdapter.AirportViewHolder> {

    public interface OnAirportClickListener {
        void onAirportClick(Airport airport);
    }

    static class AirportViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView iataView;

        AirportViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.airline);
            iataView = itemView.findViewById(R.id.iata);
        }
    }

    private final OnAirportClickListener listener;
    private final List<Airport> allAirports;
    private List<Airport> filteredAirports;

    public AirportAdapter(OnAirportClickListener listener, Context context) {
        this.listener = listener;
        this.allAirports = AirportNames.loadAirports(context);
        // Starts as the same list object as allAirports, so all airports show until filter runs.
        this.filteredAirports = allAirports;
    }

    public void filter(String query, AirportSearch.Mode mode) {
        // notifyDataSetChanged rebinds every row, since the new list can differ at any position.
        filteredAirports = AirportSearch.filter(allAirports, query, mode);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredAirports.size();
    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AirportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_iata_item_airline, parent, false));
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, int position) {
        final Airport airport = filteredAirports.get(position);
        holder.nameView.setText(airport.getName());
        holder.iataView.setText(airport.getIATA());
        // The click listener is set again on each bind, so a recycled row reports the airport it
        // now shows.
        holder.itemView.setOnClickListener(v -> listener.onAirportClick(airport));
    }
}
