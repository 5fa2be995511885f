/*
 * Backs a RecyclerView list of airlines that can be narrowed by a text query and reports the
 * tapped airline to a listener. The full list is loaded once in the constructor. filter() replaces
 * filteredAirlines, which getItemCount and onBindViewHolder read, then tells the view to redraw
 * everything. The constructor's empty query makes the visible list start as the full list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.database.airlines.json.Airline;

import java.util.ArrayList;
import java.util.List;

public class AirlineAdapter extends RecyclerView.Adapter<AirlineAdapter.AirlineViewHolder> {

    public interface OnAirlineSelectedListener {
        public void onAirlineSelected(Airline airline);
    }

    /**
     * Looks up the name, IATA and clickable row views once per inflated row so binding only sets
     * text and listeners.
     */
    public static class AirlineViewHolder extends RecyclerView.ViewHolder {
        public TextView airlineNameView, iataView;
        public RelativeLayout itemLayout;

        public AirlineViewHolder(View itemView) {
            super(itemView);

            airlineNameView = (TextView) itemView.findViewById(R.id.airline);
            iataView = (TextView) itemView.findViewById(R.id.iata);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.iata_item);
        }
    }

    private OnAirlineSelectedListener listener;
    private Context context;
    private List<Airline> allAirlines;
    private List<Airline> filteredAirlines;

    public AirlineAdapter(OnAirlineSelectedListener callback, Context context) {
        super();
        this.allAirlines = AirlineLookup.loadAirlines(context);
        this.listener = callback;
        this.context = context;
        filter("", FilterType.AIRLINE_NAME_AND_IATA);
    }

    @Override
    public int getItemCount() {
        return filteredAirlines.size();
    }

    public void filter(String query, FilterType filterType) {
        // A blank or whitespace-only query shows every airline, using the same list reference
        // instead of a copy.
        if (query.trim().length() == 0) {
            filteredAirlines = allAirlines;
        } else {
            // Matching is a case-insensitive substring test. Both the query and each field are
            // lowercased with the default locale.
            String queryLowerCase = query.toLowerCase();
            List<Airline> filtered = new ArrayList<Airline>();
            for (Airline airline : allAirlines) {
                if (filterType == FilterType.AIRLINE_NAME || filterType == FilterType.AIRLINE_NAME_AND_IATA) {
                    if (airline.getNombre().toLowerCase().contains(queryLowerCase)) {
                        filtered.add(airline);
                        // Moving on after a name match keeps an airline that matches on both name
                        // and code from being added twice in combined mode.
                        continue; // add IFF found
                    }
                }

                // Airlines with an empty IATA code are skipped for the code test. In combined
                // mode, the query "ib" keeps an airline whose code is "IB" or whose name contains
                // "ib".
                if ((filterType == FilterType.IATA || filterType == FilterType.AIRLINE_NAME_AND_IATA) && airline.getIATA().length() > 0) {
                    if (airline.getIATA().toLowerCase().contains(queryLowerCase)) {
                        filtered.add(airline);
                    }
                }
            }

            filteredAirlines = filtered;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AirlineViewHolder holder, int position) {
        final Airline airline = filteredAirlines.get(position);
        holder.airlineNameView.setText(airline.getNombre());
        holder.iataView.setText(airline.getIATA());
        // The listener is set again on each bind, so a recycled row reports the airline currently
        // bound to it.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (airline != null) {
                    listener.onAirlineSelected(airline);
                }
            }
        });
    }

    @Override
    public AirlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_iata_item_airline, parent, false);

        return new AirlineViewHolder(v);
    }
}
