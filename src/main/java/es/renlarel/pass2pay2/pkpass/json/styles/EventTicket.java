/*
 * Gson-mapped event-ticket style with five field arrays made null-safe by their getters, plus
 * lookups for event name, gate, location, seat, arrival and start time. Most lookups search the
 * whole joined list from getAllFields, so a key is found in whichever group holds it. getArrive
 * and getRelevantDateISO8601 restrict themselves to specific groups. getEventName is the only
 * lookup that uses tryFind, which lets it fall back to fields by position.
 */
package es.renlarel.pass2pay2.pkpass.json.styles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.renlarel.pass2pay2.pkpass.json.model.Field;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarcodeTextHelper;
import unnamed.FieldFinder;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;

public class EventTicket {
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
     * Joins the groups in header, primary, secondary, auxiliary, back order; the gate, location,
     * seat and event-name lookups search this combined array.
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

    /**
     * Searches primary fields only, "arrive" before "destino".
     */
    public Field getArrive() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getPrimaryFields(), "arrive"));
        query.add(new FieldFinder.FieldQuery(getPrimaryFields(), "destino"));
        return FieldFinder.find(query);
    }

    public Field[] getAuxiliaryFields() {
        return this.auxiliaryFields == null ? new Field[0] : this.auxiliaryFields;
    }

    public Field[] getBackFields() {
        return this.backFields    == null ? new Field[0] : this.backFields;
    }

    /**
     * When tryFind returns null for "movie", the first primary field stands in, then the first
     * header field. With both groups empty, a new blank Field is returned.
     */
    public Field getEventName() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAllFields(), "movie"));

        Field field = FieldFinder.tryFind(query);
        if(field != null) return field;
        if(getPrimaryFields().length > 0) return getPrimaryFields()[0];
        if(getHeaderFields().length > 0) return getHeaderFields()[0];
        return new Field();
    }

    /**
     * Searches every group for "gate", not just the header.
     */
    public Field getGate() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAllFields(), "gate"));
        return FieldFinder.find(query);
    }

    public Field[] getHeaderFields() {
        return this.headerFields == null ? new Field[0] : this.headerFields;
    }

    /**
     * The location is whatever field is keyed "screen" in any group.
     */
    public Field getLocation() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAllFields(), "screen"));
        return FieldFinder.find(query);
    }

    public Field[] getPrimaryFields() {
        return this.primaryFields == null ? new Field[0] : this.primaryFields;
    }

    /**
     * Returns the raw value of the auxiliary "start-time" or, failing that, the secondary
     * "secondary1". No formatting is applied, so the result is in ISO 8601 only if the pass stores
     * it that way.
     */
    public String getRelevantDateISO8601() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "start-time"));
        query.add(new FieldFinder.FieldQuery(getSecondaryFields(), "secondary1"));

        return FieldFinder.find(query).getValue();
    }

    /**
     * The plural "seats" is queried before "seat", both across all groups.
     */
    public Field getSeat() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAllFields(), "seats"));
        query.add(new FieldFinder.FieldQuery(getAllFields(), "seat"));

        return FieldFinder.find(query);
    }

    public Field[] getSecondaryFields() {
        return this.secondaryFields == null ? new Field[0] : this.secondaryFields;
    }

    /**
     * Setters store the array as given; the getters turn a stored null into an empty array.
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
