/*
 * Holds a coach and a seat as two strings that Gson maps to the coach and seat keys. This is the
 * object nested under TicketLeg's ticketSeat field.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketSeat {
    @SerializedName("coach")
    @Expose
    private String coach;
    @SerializedName("seat")
    @Expose
    private String seat;

    public String getCoach() {
        return coach;
    }

    public String getSeat() {
        return seat;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
