package es.renlarel.pass2pay2.database.airlines.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The top object of assets/airlines.json.
 */
public class Airlines {

    @SerializedName("airlines")
    @Expose
    private List<Airline> airlines;

    public List<Airline> getAirlines() {
        return airlines;
    }
}
