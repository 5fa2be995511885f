/*
 * Holds two groups of values for one record, read from PreferenceStore3 by load. Each stored key
 * is a five-letter prefix followed by the record id. IssueDetails gets seven strings and a
 * LatLongPoint2 list, and TariffDetails gets four strings and a TariffItem list. Until load runs,
 * every getter returns null.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public class IssueStore implements Serializable {

    /**
     * Both parts are created eagerly so that load can fill them in place.
     */
    public IssueDetails details = new IssueDetails();
    public TariffDetails womenInfo = new TariffDetails();

    /**
     * Fills the details first and then the tariff values, using the same id for both; calling it
     * again with another id overwrites every field.
     */
    public void load(String currentId, Context context) {
        details.loadFields(currentId, context);
        womenInfo.loadWomanList(currentId, context);
    }

    /**
     * This is a non-static inner class, so serializing it on its own also serializes the enclosing
     * IssueStore.
     */
    public class IssueDetails implements Serializable {

        private String provider, issue, program, hbaco, title, detail, fiPrice;

        private List<LatLongPoint2> items;

        /**
         * Example: currentId "12" reads the keys "provi12", "issue12" and so on, and the list
         * under "llpli12"; a missing string comes back as the default "" passed here.
         */
        private void loadFields(String currentId, Context context) {
            provider = PreferenceStore3.getString("provi" + currentId, "", context);
            issue = PreferenceStore3.getString("issue" + currentId, "", context);
            program = PreferenceStore3.getString("progr" + currentId, "", context);
            hbaco = PreferenceStore3.getString("hbaco" + currentId, "", context);
            title = PreferenceStore3.getString("title" + currentId, "", context);
            detail = PreferenceStore3.getString("detai" + currentId, "", context);
            fiPrice = PreferenceStore3.getString("fipri" + currentId, "", context);
            items = PreferenceStore3.getPointList("llpli" + currentId, context);
        }

        public String getDetail() {
            return detail;
        }

        public String getFiPrice() {
            return fiPrice;
        }

        public String getHbaco() {
            return hbaco;
        }

        public String getIssue() {
            return issue;
        }

        public List<LatLongPoint2> getItems() {
            return items;
        }

        public String getProvider() {
            return provider;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Also a non-static inner class, so it carries a reference to its IssueStore when serialized.
     */
    public class TariffDetails implements Serializable {

        private String token, value, type, extra;

        private List<TariffItem> womanItems;

        /**
         * Uses the same scheme as loadFields: currentId "12" reads "atoke12", "bvalu12", "btype12"
         * and "batex12", and the list under "womli12".
         */
        private void loadWomanList(String currentId, Context context) {
            token = PreferenceStore3.getString("atoke" + currentId, "", context);
            value = PreferenceStore3.getString("bvalu" + currentId, "", context);
            type = PreferenceStore3.getString("btype" + currentId, "", context);
            extra = PreferenceStore3.getString("batex" + currentId, "", context);
            womanItems = PreferenceStore3.getTariffList("womli" + currentId, context);
        }

        public String getExtra() {
            return extra;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public List<TariffItem> getWomanItems() {
            return womanItems;
        }
    }
}
