/*
 * Pairs a flight number string with a nested Carrier, so the carrier's code and logos sit one JSON
 * level below the flight number. getCarrier returns null when that object was absent.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightHeader {
    @SerializedName("carrier")
    @Expose
    private Carrier carrier;
    @SerializedName("flightNumber")
    @Expose
    private String flightNumber;

    public Carrier getCarrier() {
        return carrier;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }
}
