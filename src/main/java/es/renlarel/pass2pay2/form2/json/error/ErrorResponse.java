package es.renlarel.pass2pay2.form2.json.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The error body of a wallet REST call: code, message, status and details.
 */
public class ErrorResponse {

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("details")
    @Expose
    private List<Detail> details;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<Detail> getDetails() {
        return details;
    }
}
