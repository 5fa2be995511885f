package unnamed;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversions from a pass's own values to the form's.
 */
public class FormMappers {

    /**
     * The pass's locations as form locations; an empty list for none.
     */
    public static List<Location> toPassLocations(es.renlarel.pass2pay2.pkpass.json.model.Location[] locations) {
        List<Location> list = new ArrayList<>();
        if (locations != null) {
            for (es.renlarel.pass2pay2.pkpass.json.model.Location passLocation : locations) {
                Location location = new Location();
                location.setLatitude(String.valueOf(passLocation.getLatitude()));
                location.setLongitude(String.valueOf(passLocation.getLongitude()));
                list.add(location);
            }
        }
        return list;
    }

    /**
     * An amount typed as text ("12.50" or "12,50") in millionths of the currency unit.
     */
    public static Long toMicros(String amount) {
        return new BigDecimal(amount.trim().replace(',', '.')).movePointRight(6).longValue();
    }
}
