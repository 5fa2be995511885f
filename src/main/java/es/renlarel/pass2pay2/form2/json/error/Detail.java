/*
 * Gson-bound error detail pairing a type string with a list of FieldViolation objects, which stays
 * null when the "fieldViolations" key is absent.
 */
package es.renlarel.pass2pay2.form2.json.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Detail {

    /**
     * The JSON key starts with an @ sign, which no Java identifier may contain, so the annotation
     * maps it.
     */
    @SerializedName("@type")
    @Expose
    private String type;

    @SerializedName("fieldViolations")
    @Expose
    private List<FieldViolation> fieldViolations;

    public List<FieldViolation> getFieldViolations() {
        return fieldViolations;
    }

    public String getType() {
        return type;
    }

    public void setFieldViolations(List<FieldViolation> fieldViolations) {
        this.fieldViolations = fieldViolations;
    }

    public void setType(String type) {
        this.type = type;
    }
}
