/*
 * Locates a seat by gate, section, row and seat, each kept as a string under the JSON key of the
 * same name, so a value such as a row letter parses without error. The setters replace values
 * without any checks.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatInfo {
    /**
     * This gate has no link to the gate fields in Airport or Destination, even though they share
     * the same key.
     */
    @SerializedName("gate")
    @Expose
    private String gate;
    @SerializedName("row")
    @Expose
    private String row;
    @SerializedName("seat")
    @Expose
    private String seat;
    @SerializedName("section")
    @Expose
    private String section;

    public String getGate() {
        return gate;
    }

    public String getRow() {
        return row;
    }

    public String getSeat() {
        return seat;
    }

    public String getSection() {
        return section;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
