/*
 * Describes a carrier by its code plus two logos, each an Image. Gson builds these nested objects
 * from the airlineLogo and airlineAllianceLogo keys one JSON level below the code.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Carrier {
    @SerializedName("airlineAllianceLogo")
    @Expose
    private Image airlineAllianceLogo;
    @SerializedName("airlineLogo")
    @Expose
    private Image airlineLogo;
    @SerializedName("carrierIataCode")
    @Expose
    private String carrierIataCode;

    /**
     * Returns the stored reference, which is null when the JSON had no such key. Check both the
     * reference and its isValid result before reading the URL.
     */
    public Image getAirlineAllianceLogo() {
        return airlineAllianceLogo;
    }

    public Image getAirlineLogo() {
        return airlineLogo;
    }

    public String getCarrierIataCode() {
        return carrierIataCode;
    }

    public void setAirlineAllianceLogo(Image airlineAllianceLogo) {
        this.airlineAllianceLogo = airlineAllianceLogo;
    }

    public void setAirlineLogo(Image airlineLogo) {
        this.airlineLogo = airlineLogo;
    }

    public void setCarrierIataCode(String carrierIataCode) {
        this.carrierIataCode = carrierIataCode;
    }
}
