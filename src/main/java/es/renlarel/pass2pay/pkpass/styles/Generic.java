/*
 * Holds the generic pass section's five field arrays behind getters that never return null.
 * Besides the combined header-to-back list used for messages, it can return the back fields minus
 * a set of keys. That result is built one element at a time with addToList.
 */
package es.renlarel.pass2pay.pkpass.styles;

import es.renlarel.pass2pay.pkpass.model.Field;
import es.renlarel.pass2pay.pkpass.utils.Utils;

import java.util.List;

import unnamed.Message;
import unnamed.MessageHelper;

public class Generic {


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

    public Field[] getAllFields(){
        return MessageHelper.concat(
                MessageHelper.concat(
                        MessageHelper.concat(
                                MessageHelper.concat(getHeaderFields(),getPrimaryFields()),
                                getSecondaryFields()),
                        getAuxiliaryFields()),
                getBackFields());
    }

    public List<Message> getAllMessages(String language) {
        return Utils.getAllMessagesFromFields(getAllFields(), language);
    }

    /**
     * Sometimes passes show too little info. That's time to show them the rest of the fields of the back of the pass.
     *
     * @param keys List of keys to SKIP from the back fields. If none provided, will return all.
     * @return An array of all the fields of the back
     */
    public Field[] getBackFieldsExceptKeys(String[] keys) {
        // Keys are compared case-insensitively, so "PHONE" drops a back field keyed "phone". With
        // back keys terms, phone and web and keys {PHONE}, the result is terms, web in their
        // original order. keys must be non-null; an empty array keeps every back field, and a key
        // repeated in keys has no extra effect.
        Field[] distinctBackFields = new Field[0];
        Field backFields[] = getBackFields();
        if (backFields!=null){
            for (Field field : backFields) {
                boolean accept = true;
                for (String key : keys) {
                    if (field.getKey().toLowerCase().equalsIgnoreCase(key.toLowerCase())) {
                        accept = false;
                    }
                }
                if (accept) distinctBackFields = addToList(distinctBackFields, field);
            }
        }
        return distinctBackFields;
    }

    /**
     * Returns a new array one element longer with field appended and leaves the input untouched,
     * so each call copies every existing element.
     */
    public Field[] addToList(Field[] array, Field field){
        int length = array.length;
        Field[] newArray = new Field[length +1];

        for (int i=0;i<array.length;i++){
            newArray[i] = array[i];
        }

        newArray[newArray.length-1] = field;

        return newArray;
    }


}
