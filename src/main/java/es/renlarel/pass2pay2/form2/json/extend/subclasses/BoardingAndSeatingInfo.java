/*
 * Groups boarding and seating details: six string fields and one nested Image, each bound by Gson
 * to the JSON key of the same name. The getters return the stored references as they are, so
 * changes a caller makes to the returned Image show up in this object too.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoardingAndSeatingInfo {
    @SerializedName("boardingDoor")
    @Expose
    private String boardingDoor;
    @SerializedName("boardingGroup")
    @Expose
    private String boardingGroup;
    @SerializedName("boardingPosition")
    @Expose
    private String boardingPosition;
    /**
     * This is a nested object rather than a string. A key that is present may still yield an Image
     * with no URL, so check isValid before using it.
     */
    @SerializedName("boardingPrivilegeImage")
    @Expose
    private Image boardingPrivilegeImage;
    @SerializedName("seatClass")
    @Expose
    private String seatClass;
    /**
     * The seat and sequence numbers are strings, so values with letters or leading zeros, such as
     * "007", survive a round trip unchanged.
     */
    @SerializedName("seatNumber")
    @Expose
    private String seatNumber;
    @SerializedName("sequenceNumber")
    @Expose
    private String sequenceNumber;

    public String getBoardingDoor() {
        return boardingDoor;
    }

    public String getBoardingGroup() {
        return boardingGroup;
    }

    public String getBoardingPosition() {
        return boardingPosition;
    }

    public Image getBoardingPrivilegeImage() {
        return boardingPrivilegeImage;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setBoardingDoor(String boardingDoor) {
        this.boardingDoor = boardingDoor;
    }

    public void setBoardingGroup(String boardingGroup) {
        this.boardingGroup = boardingGroup;
    }

    public void setBoardingPosition(String boardingPosition) {
        this.boardingPosition = boardingPosition;
    }

    /**
     * Passing null clears the stored image.
     */
    public void setBoardingPrivilegeImage(Image boardingPrivilegeImage) {
        this.boardingPrivilegeImage = boardingPrivilegeImage;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
