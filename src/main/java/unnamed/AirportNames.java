package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import es.renlarel.pass2pay2.database.airports.json.Airport;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Airport lookups on the bundled asset airports.json (a JSON array of airports).
 */
public class AirportNames {

    public static List<Airport> loadAirports(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("airports.json"), StandardCharsets.UTF_8)) {
            Airport[] airports = new Gson().fromJson(reader, Airport[].class);
            if (airports != null) {
                return new ArrayList<>(Arrays.asList(airports));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Null when the code is null or not in the list.
     */
    public static Airport findAirportByIata(String iata, Context context) {
        if (iata == null) return null;
        for (Airport airport : loadAirports(context)) {
            if (iata.trim().equalsIgnoreCase(airport.getIATA())) return airport;
        }
        return null;
    }

    /**
     * The airport's name, or the code itself when it is not in the list.
     */
    public static String getAirportName(String iata, Context context) {
        Airport airport = findAirportByIata(iata, context);
        return airport == null ? iata : airport.getName();
    }
}
