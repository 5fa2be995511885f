/*
 * Describes one leg of a ticketed journey: origin and destination names, departure and arrival
 * times, fare, platform, carriage, zone, operator and terminus names, plus one nested TicketSeat.
 * Gson binds each field to the JSON key of the same name, and the ten string fields keep whatever
 * text the JSON held. The getters and setters only read and replace references, so no field
 * depends on another.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketLeg {
    /**
     * Kept as a raw string. This class neither parses it nor checks that it falls after
     * departureDateTime.
     */
    @SerializedName("arrivalDateTime")
    @Expose
    private String arrivalDateTime;
    /**
     * This field and the coach field of the nested TicketSeat are separate, so both can be set and
     * nothing keeps them in step.
     */
    @SerializedName("carriage")
    @Expose
    private String carriage;
    @SerializedName("departureDateTime")
    @Expose
    private String departureDateTime;
    @SerializedName("destinationName")
    @Expose
    private String destinationName;
    @SerializedName("fareName")
    @Expose
    private String fareName;
    @SerializedName("originName")
    @Expose
    private String originName;
    @SerializedName("platform")
    @Expose
    private String platform;
    /**
     * This nested object is null when the JSON had no ticketSeat key, so callers must check it
     * before reading its coach or seat.
     */
    @SerializedName("ticketSeat")
    @Expose
    private TicketSeat ticketSeat;
    @SerializedName("transitOperatorName")
    @Expose
    private String transitOperatorName;
    @SerializedName("transitTerminusName")
    @Expose
    private String transitTerminusName;
    /**
     * This is a string rather than a number, so zone values containing letters are kept as given.
     */
    @SerializedName("zone")
    @Expose
    private String zone;

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getCarriage() {
        return carriage;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getFareName() {
        return fareName;
    }

    public String getOriginName() {
        return originName;
    }

    public String getPlatform() {
        return platform;
    }

    public TicketSeat getTicketSeat() {
        return ticketSeat;
    }

    public String getTransitOperatorName() {
        return transitOperatorName;
    }

    public String getTransitTerminusName() {
        return transitTerminusName;
    }

    public String getZone() {
        return zone;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setFareName(String fareName) {
        this.fareName = fareName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTicketSeat(TicketSeat ticketSeat) {
        this.ticketSeat = ticketSeat;
    }

    public void setTransitOperatorName(String transitOperatorName) {
        this.transitOperatorName = transitOperatorName;
    }

    public void setTransitTerminusName(String transitTerminusName) {
        this.transitTerminusName = transitTerminusName;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
