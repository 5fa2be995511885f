/*
 * Gson-mapped generic pass style with five field arrays whose getters return an empty array in
 * place of null. getAllFields chains them in header, primary, secondary, auxiliary, back order and
 * feeds the result to FieldFinder.findMessages. getBackFieldsExceptKeys returns the back fields
 * minus the given keys, growing its result with addToList.
 */
package es.renlarel.pass2pay2.pkpass.json.styles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.renlarel.pass2pay2.pkpass.json.model.Field;

import java.util.List;

import unnamed.BarcodeTextHelper;
import unnamed.FieldFinder;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;

public class Generic {
    @SerializedName("auxiliaryFields")
    @Expose
    private Field[] auxiliaryFields;
    @SerializedName("backFields")
    @Expose
    private Field[] backFields;
    @SerializedName("headerFields")
    @Expose
    private Field[] headerFields;
    @SerializedName("primaryFields")
    @Expose
    private Field[] primaryFields;
    @SerializedName("secondaryFields")
    @Expose
    private Field[] secondaryFields;

    /**
     * Copies list into a new array one element longer and puts element last. The input array is
     * left untouched, so only the returned array holds the addition.
     */
    public Field[] addToList(Field[] list, Field element) {
        int bsize = list.length;
        Field[] buffer = new Field[bsize + 1];

        for(int i = 0; i < list.length; i++)
            buffer[i] = list[i];

        buffer[bsize] = element;
        return buffer;
    }

    /**
     * The join order matches the other styles: header, primary, secondary, auxiliary, back.
     */
    public Field[] getAllFields() {
        return BarcodeTextHelper.join(
                BarcodeTextHelper.join(
                        BarcodeTextHelper.join(
                                BarcodeTextHelper.join(getHeaderFields(), getPrimaryFields()),
                                getSecondaryFields()),
                        getAuxiliaryFields()),
                getBackFields()
        );
    }

    public List<Message> getAllMessages(String defaultLanguage) {
        return FieldFinder.findMessages(getAllFields(), defaultLanguage);
    }

    public Field[] getAuxiliaryFields() {
        return this.auxiliaryFields == null ? new Field[0] : this.auxiliaryFields;
    }

    public Field[] getBackFields() {
        return this.backFields    == null ? new Field[0] : this.backFields;
    }

    /**
     * Returns, in order, the back fields whose key equals none of arg_keys2filter, ignoring case.
     * For example, filtering {"notes"} removes a field keyed "Notes". An empty filter copies every
     * back field.
     */
    public Field[] getBackFieldsExceptKeys(String[] arg_keys2filter) {
        Field[] original = new Field[0];
        Field[] returnl  = original;

        Field[] backFields = getBackFields();
        if(backFields != null) {
            for(Field field : backFields) {
                boolean explicit = true;
                // Every key is checked without stopping early. A match on any key excludes the
                // field, so duplicate filter keys change nothing.
                for(String key : arg_keys2filter) {
                    if (field.getKey().toLowerCase().equalsIgnoreCase(key.toLowerCase()))
                        explicit = false;
                }

                if(explicit)
                    returnl = addToList(returnl, field);
            }
        }

        return returnl;
    }

    public Field[] getHeaderFields() {
        return this.headerFields == null ? new Field[0] : this.headerFields;
    }

    public Field[] getPrimaryFields() {
        return this.primaryFields == null ? new Field[0] : this.primaryFields;
    }

    public Field[] getSecondaryFields() {
        return this.secondaryFields == null ? new Field[0] : this.secondaryFields;
    }

    /**
     * Setters store the given array; a null is read back as an empty array by the getters.
     */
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
