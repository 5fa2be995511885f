/*
 * Holds the store-card section's five field arrays behind getters that never return null. It joins
 * them header-to-back for Utils.getAllMessagesFromFields and exposes one key lookup.
 */
package es.renlarel.pass2pay.pkpass.styles;

import es.renlarel.pass2pay.pkpass.model.Field;
import es.renlarel.pass2pay.pkpass.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.Message;
import unnamed.MessageHelper;

public class StoreCard {

    /**
     * Any of these arrays may be null; each getter returns a fresh empty array instead.
     */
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

    /**
     * The concatenation order fixes the order of fields, and so of messages: header, primary,
     * secondary, auxiliary, back.
     */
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

    public Field getLoyaltyPointsBalance(){
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        // The balance is searched only among primary fields, under the key "balance"; other
        // sections are not consulted.
        busquedas.add(new Utils.busqueda(getPrimaryFields(),"balance"));
        return Utils.getFieldByKey(busquedas);
    }
}
