package unnamed;

import es.renlarel.pass2pay2.database.airports.json.Airport;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters airports by name and/or IATA code, the way AirlineAdapter filters airlines.
 */
public class AirportSearch {

    public enum Mode {
        AIRPORT_NAME, IATA, AIRPORT_NAME_AND_IATA
    }

    /**
     * A blank query keeps every airport. Otherwise the lower-cased query must be contained in the
     * name or the code, as the mode says; an airport is listed once.
     */
    public static List<Airport> filter(List<Airport> airports, String query, Mode mode) {
        if (query.trim().length() == 0) {
            return airports;
        }
        String q = query.toLowerCase();
        List<Airport> found = new ArrayList<>();
        for (Airport airport : airports) {
            boolean byName = mode != Mode.IATA && airport.getName() != null && airport.getName().toLowerCase().contains(q);
            boolean byIata = mode != Mode.AIRPORT_NAME && airport.getIATA() != null && airport.getIATA().toLowerCase().contains(q);
            if (byName || byIata) {
                found.add(airport);
            }
        }
        return found;
    }
}
