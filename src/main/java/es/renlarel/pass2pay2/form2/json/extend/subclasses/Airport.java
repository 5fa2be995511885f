/*
 * Holds an airport code, a gate and a terminal as strings that Gson reads from and writes to the
 * JSON keys of the same names. Each setter only replaces its field and does no checking.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Airport {
    /**
     * This field stays null after parsing when the JSON has no such key.
     */
    @SerializedName("airportIataCode")
    @Expose
    private String airportIataCode;
    @SerializedName("gate")
    @Expose
    private String gate;
    @SerializedName("terminal")
    @Expose
    private String terminal;

    public String getAirportIataCode() {
        return airportIataCode;
    }

    public String getGate() {
        return gate;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setAirportIataCode(String airportIataCode) {
        this.airportIataCode = airportIataCode;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }
}
