/*
 * Holds three time points (doors open, start and end) as raw strings under the JSON keys of the
 * same names. Nothing here parses them, so neither their format nor the order of start and end is
 * checked.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateTime {
    @SerializedName("doorsOpen")
    @Expose
    private String doorsOpen;
    @SerializedName("end")
    @Expose
    private String end;
    @SerializedName("start")
    @Expose
    private String start;

    public String getDoorsOpen() {
        return doorsOpen;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public void setDoorsOpen(String doorsOpen) {
        this.doorsOpen = doorsOpen;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
