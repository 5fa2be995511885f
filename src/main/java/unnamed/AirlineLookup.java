/*
 * Looks up airlines in the bundled "airlines.json" asset, parsed with Gson, matching either the
 * IATA code or the name without regard to case. Each lookup reloads and parses the whole asset. If
 * reading or parsing fails, the list is empty, so lookups return null or "".
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import es.renlarel.pass2pay2.database.airlines.json.Airline;
import es.renlarel.pass2pay2.database.airlines.json.Airlines;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AirlineLookup {

    // Find the airline with the given IATA code
    public static Airline findAirlineByIata(String iataCode, Context context) {
        // A null code returns null before the asset is read.
        if (iataCode == null) return null;
        // Matching ignores case, so a search for "ib" finds an airline stored as "IB".
        String itaSearch = iataCode.toLowerCase();
        List<Airline> airlines = loadAirlines(context);
        for (int i = 0; i<airlines.size();i++) {
            if (itaSearch.equalsIgnoreCase(airlines.get(i).getIATA().toLowerCase())) return airlines.get(i);
        }
        return null;
    }


    // Load the airline list from the bundled JSON asset
    public static List<Airline> loadAirlines(Context context) {
        try {
            InputStream is = context.getAssets().open("airlines.json");
            // The buffer is sized from available() and filled by a single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, StandardCharsets.UTF_8);
            Gson gson = new Gson();
            Airlines wrapper = gson.fromJson(json, Airlines.class);
            // A file that parses but has no airline list falls through to the empty list below.
            if (wrapper.getAirlines() != null) {
                return wrapper.getAirlines();
            }
        }catch (Throwable t){t.printStackTrace();}
       // Reached on any Throwable or a missing list, so callers always get a non-null list.
       return new ArrayList<>();
    }

    // Resolve airline's IATA by name
    public static String findIataByName(String name, Context context) {
        // The name must not be null, since it is lowercased before any check.
        String nameSearch = name.toLowerCase();
        List<Airline> airlines = loadAirlines(context);
        for (int i = 0; i<airlines.size();i++) {
            if (nameSearch.equalsIgnoreCase(airlines.get(i).getNombre().toLowerCase()))
                return airlines.get(i).getIATA();
        }
        // No match gives "", while the IATA lookup gives null.
        return "";
    }

}
