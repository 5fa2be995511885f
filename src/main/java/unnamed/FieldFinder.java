package unnamed;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;
import es.renlarel.pass2pay2.pkpass.json.model.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up pass fields by a key. A field matches when its key or its label contains the search
 * key, ignoring case.
 */
public class FieldFinder {

    /**
     * One place to look: a section's fields and the key to look for there.
     */
    public static class FieldQuery {
        private final Field[] fields;
        private final String key;

        public FieldQuery(Field[] fields, String key) {
            this.fields = fields;
            this.key = key.toLowerCase();
        }
    }

    /**
     * The first match with a non-empty value over the queries in order, or an empty Field.
     */
    public static Field find(ArrayList<FieldQuery> queries) {
        Field field = tryFind(queries);
        return field != null ? field : new Field();
    }

    /**
     * As find, but null when nothing matches.
     */
    public static Field tryFind(ArrayList<FieldQuery> queries) {
        if (queries != null) {
            for (FieldQuery query : queries) {
                Field field = find(query);
                if (field != null && field.getValue().length() > 0) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Field find(FieldQuery query) {
        if (query.fields != null) {
            for (Field field : query.fields) {
                if ((field.getKey().toLowerCase().contains(query.key) || field.getLabel().toLowerCase().contains(query.key))
                        && field.getValue().length() > 0) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * One message (label, value) per field whose value is not already in text, each value once.
     */
    public static List<Message> findMessages(Field[] fields, String text) {
        text = text == null ? "" : text.toLowerCase();
        List<Message> messages = new ArrayList<>();
        List<String> added = new ArrayList<>();
        if (fields != null) {
            for (Field field : fields) {
                String value = field.getValue().toLowerCase();
                if (!text.contains(value) && !added.contains(value)) {
                    Message message = new Message();
                    message.setHeader(field.getLabel());
                    message.setBody(field.getValue());
                    messages.add(message);
                    added.add(value);
                }
            }
        }
        return messages;
    }
}
