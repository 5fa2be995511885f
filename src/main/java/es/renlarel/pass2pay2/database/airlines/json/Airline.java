/*
 * Gson-bound airline record with three string fields read from the keys name, code and logo; with
 * no setters, only Gson or other reflection fills them.
 */
package es.renlarel.pass2pay2.database.airlines.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Airline {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("logo")
    @Expose
    private String logo;

    /**
     * 
     * @return
     *     The name
     */
    public String getNombre() {
        return name;
    }

    /**
     * 
     * @return
     *     The code
     */
    public String getIATA() {
        // The getter names getNombre and getIATA differ from the JSON keys they return, so trace
        // data by the key names in the annotations.
        return code;
    }

    /**
     * 
     * @return
     *     The logo
     */
    public String getLogo() {
        return logo;
    }

}
