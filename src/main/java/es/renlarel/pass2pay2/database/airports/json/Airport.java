package es.renlarel.pass2pay2.database.airports.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of assets/airports.json, filled only by Gson.
 */
public class Airport {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("iata")
    @Expose
    private String iata;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    public String getName() {
        return name;
    }

    public String getIATA() {
        return iata;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
