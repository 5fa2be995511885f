package es.renlarel.pass2pay2.form2.json.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rejected field of an error's details: the field's path and why it was rejected.
 */
public class FieldViolation {

    @SerializedName("field")
    @Expose
    private String field;

    @SerializedName("description")
    @Expose
    private String description;

    public String getField() {
        return field;
    }

    public String getDescription() {
        return description;
    }
}
