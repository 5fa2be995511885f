/*
 * Models the store-card part of a pass as five arrays of Field that Gson reads from and writes to
 * JSON under the given keys. Each getter turns a missing array into an empty one. getAllFields can
 * therefore chain the groups through BarcodeTextHelper.join without null checks, and
 * getAllMessages and getLoyaltyPointsBalance build their lookups on those getters.
 */
package es.renlarel.pass2pay2.pkpass.json.styles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.renlarel.pass2pay2.pkpass.json.model.Field;

import java.util.ArrayList;
import java.util.List;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;
import unnamed.BarcodeTextHelper;
import unnamed.FieldFinder;

public class StoreCard {
    /**
     * Stays null when its key is missing from the JSON; read it through its getter, which never
     * returns null.
     */
    @Expose
    @SerializedName("auxiliaryFields")
    private Field[] auxiliaryFields;

    @Expose
    @SerializedName("backFields")
    private Field[] backFields;

    @Expose
    @SerializedName("headerFields")
    private Field[] headerFields;

    @Expose
    @SerializedName("primaryFields")
    private Field[] primaryFields;

    @Expose
    @SerializedName("secondaryFields")
    private Field[] secondaryFields;

    public Field[] getAllFields() {
        // The groups go to join in a fixed order: header, primary, secondary, auxiliary, back.
        // Each comes from a getter, so a pass with only primary fields still passes four empty
        // arrays rather than nulls.
        return BarcodeTextHelper.join(BarcodeTextHelper.join(BarcodeTextHelper.join(BarcodeTextHelper.join(getHeaderFields(),
                getPrimaryFields()
        ), getSecondaryFields()), getAuxiliaryFields()), getBackFields());
    }

    public List<Message> getAllMessages(String locale) {
        return FieldFinder.findMessages(getAllFields(), locale);
    }

    public Field[] getAuxiliaryFields() {
        // When the field is unset, a new zero-length array is made on each call; the field itself
        // stays null until a setter runs.
        return this.auxiliaryFields != null ? this.auxiliaryFields : new Field[0];
    }

    public Field[] getBackFields() {
        return this.backFields != null ? this.backFields : new Field[0];
    }

    public Field[] getHeaderFields() {
        return this.headerFields != null ? this.headerFields : new Field[0];
    }

    public Field getLoyaltyPointsBalance() {
        // Only the primary fields are searched, with the query string balance, so a balance placed
        // in any other group is not found here.
        ArrayList<FieldFinder.FieldQuery> sources = new ArrayList<>();
        sources.add(new FieldFinder.FieldQuery(getPrimaryFields(), "balance"));
        return FieldFinder.find(sources);
    }

    public Field[] getPrimaryFields() {
        return this.primaryFields != null ? this.primaryFields : new Field[0];
    }

    public Field[] getSecondaryFields() {
        return this.secondaryFields != null ? this.secondaryFields : new Field[0];
    }

    public void setAuxiliaryFields(Field[] auxiliaryFields) {
        this.auxiliaryFields = auxiliaryFields;
    }

    public void setBackFields(Field[] backFields) {
        this.backFields = backFields;
    }

    public void setHeaderFields(Field[] headerFields) {
        this.headerFields = headerFields;
    }

    public void setPrimaryFields(Field[] primaryFields) {
        this.primaryFields = primaryFields;
    }

    public void setSecondaryFields(Field[] secondaryFields) {
        this.secondaryFields = secondaryFields;
    }
}
