/*
 * Supports the display of pass fields: it chooses between two fields, finds a field whose key or
 * label contains a search term, and turns fields into messages. None of the lookups return null.
 * With no match they return a new empty Field, so callers test the value length instead of null.
 * The list overload tries each busqueda in order and keeps the first non-empty result, so the
 * order of the list sets the priority.
 */
package es.renlarel.pass2pay.pkpass.utils;

import es.renlarel.pass2pay.pkpass.model.Field;

import java.util.ArrayList;
import java.util.List;

import unnamed.Message;
import unnamed.MessageHelper;

public class Utils {

    /**
     * Falls back to b only when a's value has length zero. b is returned as is, even if its value
     * is also empty.
     */
    public static Field getAOrB(Field a, Field b) {
        if (a.getValue().length() == 0) {
            return b;
        } else {
            return a;
        }
    }

    // One message per field whose value is not already in the text, skipping repeated values
    public static List<Message> getAllMessagesFromFields(Field[] fields, String text) {
        // Lowercasing the text and each value makes the contains test case-insensitive. For
        // example, with text "Gate B12" a field with value "b12" is skipped.
        text = text.toLowerCase();
        List<Message> messages = new ArrayList<>();
        if (fields != null) {
            ArrayList<String> agregados = new ArrayList<>();
            for (Field f : fields) {
                if (!text.contains(f.getValue().toLowerCase())) {
                    boolean agregar = true;
                    // A linear scan of the values already added keeps duplicates out. Stored
                    // values are lowercased, so a second "VIP" after "vip" is dropped.
                    for (String valor : agregados) {
                        if (valor.equalsIgnoreCase(f.getValue().toLowerCase())) {
                            agregar = false;
                            break;
                        }
                    }
                    if (agregar) {
                        // The list returned by append replaces messages, so only that returned
                        // list is kept.
                        messages = MessageHelper.append(messages, MessageHelper.fromField(f));
                        agregados.add(f.getValue().toLowerCase());
                    }
                }
            }
        }

        return messages;
    }

    /**
     * Returns the first field with a value whose key or label contains the search key. The key was
     * lowercased in the busqueda constructor, so matching is case-insensitive. With no match or
     * null fields an empty Field comes back, never null.
     */
    public static Field getFieldByKey(busqueda b) {
        if (b.getFields() != null) {
            for (Field f : b.getFields()) {
                if (f.getValue().length() == 0) {
                    continue;
                } else if (f.getKey().toLowerCase().contains(b.getKey())) {
                    return f;
                } else if (f.getLabel().toLowerCase().contains(b.getKey())) {
                    return f;
                }
            }
        }
        return new Field();
    }

    /**
     * Runs each search in list order and returns the first field with a non-empty value. A null
     * list or no hit gives an empty Field.
     */
    public static Field getFieldByKey(ArrayList<busqueda> busquedas) {
        if (busquedas != null) {
            for (busqueda b : busquedas) {
                Field f = getFieldByKey(b);
                if (f.getValue().length() > 0) {
                    return f;
                }
            }
        }

        return new Field();
    }

    /**
     * Unlike the busqueda overload, this one does not skip fields with empty values, so a matching
     * field with an empty value can be returned. fields must not be null.
     */
    public static Field getFieldByKey(Field[] fields, String key) {
        key = key.toLowerCase();
        for (Field f : fields) {
            if (f.getKey().toLowerCase().contains(key)) {
                return f;
            } else if (f.getLabel().toLowerCase().contains(key)) {
                return f;
            }
        }
        return new Field();
    }

    /**
     * Pairs a field array with the key to look for, so searches over different arrays can be
     * queued in a list for the list overload.
     */
    public static class busqueda {
        Field[] fields;
        String key;

        public busqueda(Field[] fields, String key) {
            this.fields = fields;
            this.key = key.toLowerCase();
        }

        public Field[] getFields() {
            return fields;
        }

        public String getKey() {
            return key;
        }
    }
}
