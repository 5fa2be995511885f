/*
 * Holds the event-ticket section's five field arrays behind getters that never return null, and
 * offers combined and single-field lookups over them. getAllFields joins the sections in header,
 * primary, secondary, auxiliary, back order for Utils.getAllMessagesFromFields. getEventName picks
 * a field by position, while getRelevantDateISO8601 searches by key through Utils.getFieldByKey.
 */
package es.renlarel.pass2pay.pkpass.styles;

import es.renlarel.pass2pay.pkpass.model.Field;
import es.renlarel.pass2pay.pkpass.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Message;
import unnamed.MessageHelper;

public class EventTicket {

    private Field[] primaryFields;
    private Field[] secondaryFields;
    private Field[] auxiliaryFields;
    private Field[] headerFields;
    private Field[] backFields;

    public Field[] getPrimaryFields() {
        return primaryFields != null ? primaryFields : new Field[0];
    }

    public Field[] getBackFields() {
        return backFields != null ? backFields : new Field[0];
    }

    public Field[] getSecondaryFields() {
        return secondaryFields != null ? secondaryFields : new Field[0];
    }

    public Field[] getAuxiliaryFields() {
        return auxiliaryFields != null ? auxiliaryFields : new Field[0];
    }

    public Field[] getHeaderFields() {
        return headerFields != null ? headerFields : new Field[0];
    }

    public Field[] getAllFields() {
        return MessageHelper.concat(
                MessageHelper.concat(
                        MessageHelper.concat(
                                MessageHelper.concat(getHeaderFields(), getPrimaryFields()),
                                getSecondaryFields()),
                        getAuxiliaryFields()),
                getBackFields());
    }

    public List<Message> getAllMessages(String language) {
        return Utils.getAllMessagesFromFields(getAllFields(), language);
    }

    /** @return First primary field or, failing that, first header field */
    public Field getEventName() {
        // Chooses by position, not by key. With no primary fields it takes the first header field,
        // and with neither it returns an empty Field, so callers need no null check.
        if (getPrimaryFields().length > 0){
            return getPrimaryFields()[0];
        } else if (getHeaderFields().length > 0){
            return getHeaderFields()[0];
        } else {
            return new Field();
        }
    }

    public String getRelevantDateISO8601() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        // Candidates are the auxiliary "start-time" and then the secondary "secondary1". The value
        // is returned as stored, with no date reformatting here.
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"start-time"));
        busquedas.add(new Utils.busqueda(getSecondaryFields(),"secondary1"));
        return Utils.getFieldByKey(busquedas).getValue();
    }


}
