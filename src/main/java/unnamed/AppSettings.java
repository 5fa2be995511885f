/*
 * Holds two groups of string settings and item lists read from PreferenceStore3. Each value sits
 * under a short fixed key prefix with a caller-given suffix appended. loadSettings fills the
 * device group and then the user group, and until it is called every field is null. Both inner
 * classes are non-static, so each instance holds a reference to its AppSettings, which is also
 * Serializable.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public class AppSettings implements Serializable {

    /**
     * Created eagerly so loadSettings can fill both groups without null checks.
     */
    public DeviceSettings deviceSettings = new DeviceSettings();
    public UserSettings userSettings = new UserSettings();

    /**
     * Loads application settings.
     *
     * @param keySuffix Suffix appended to every preference key.
     * @param c         Android context related to the preferences.
     */
    public void loadSettings(String keySuffix, Context c) {
        this.deviceSettings.load(keySuffix, c);
        this.userSettings.load(keySuffix, c);
    }

    /**
     * Its load is private, so only the enclosing AppSettings can fill it, through loadSettings.
     */
    public class DeviceSettings implements Serializable {
        private String trackingType;
        private String issueCode;
        private String lastSeenDate;
        private String deviceTag;
        private List<LatLongPoint2> linkedProfiles;

        /**
         * Each key is a five-letter prefix plus keySuffix, so with suffix "_2" the tag is read
         * from "hbaco_2". Missing string keys fall back to the empty default passed in.
         */
        private void load(String keySuffix, Context c) {
            this.trackingType = PreferenceStore3.getString("trtyp" + keySuffix, "", c);
            this.issueCode = PreferenceStore3.getString("issue" + keySuffix, "", c);
            this.lastSeenDate = PreferenceStore3.getString("lsddt" + keySuffix, "", c);
            this.deviceTag = PreferenceStore3.getString("hbaco" + keySuffix, "", c);
            // The list is read with its own typed getter, which takes no default argument, unlike
            // the strings.
            this.linkedProfiles = PreferenceStore3.getPointList("llpli" + keySuffix, c);
        }

        /**
         * Returns the value as last loaded; reloading with another suffix replaces it.
         */
        public String getDeviceTag() {
            return deviceTag;
        }

        public String getIssueCode() {
            return issueCode;
        }

        /**
         * Returns the list object itself, so any change a caller makes to it is seen by later
         * readers of this holder.
         */
        public List<LatLongPoint2> getLinkedProfiles() {
            return linkedProfiles;
        }
    }

    /**
     * Filled the same way, and only through the enclosing loadSettings.
     */
    public class UserSettings implements Serializable {
        private String sessionStart;
        private String sessionCount;
        private String sessionFlags;
        private String departureDate;
        private String arrivalDate;
        private String originName;
        private String destinationName;
        private String platform;
        private String townName;
        private String trafficName;
        private String carrier;
        private String fare;
        private String concept;
        private String passengers;
        private String authToken;
        private String batteryValue;
        private String batteryType;
        private String batteryExtra;
        /**
         * Loaded from a list key rather than a string key; it is the only field in this group with
         * a setter.
         */
        private List<TariffItem> shortcutItems;

        /**
         * Uses the same scheme as the device group: nineteen keys, each a prefix plus keySuffix.
         * The strings default to the empty string, and the shortcut list is read with
         * getTariffList.
         */
        private void load(String keySuffix, Context c) {
            this.sessionStart = PreferenceStore3.getString("tssea" + keySuffix, "", c);
            this.sessionCount = PreferenceStore3.getString("tscoa" + keySuffix, "", c);
            this.sessionFlags = PreferenceStore3.getString("tsfcl" + keySuffix, "", c);
            this.departureDate = PreferenceStore3.getString("dedti" + keySuffix, "", c);
            this.arrivalDate = PreferenceStore3.getString("ardti" + keySuffix, "", c);
            this.originName = PreferenceStore3.getString("ornam" + keySuffix, "", c);
            this.destinationName = PreferenceStore3.getString("denam" + keySuffix, "", c);
            this.platform = PreferenceStore3.getString("platf" + keySuffix, "", c);
            this.townName = PreferenceStore3.getString("tonam" + keySuffix, "", c);
            this.trafficName = PreferenceStore3.getString("ttnam" + keySuffix, "", c);
            this.carrier = PreferenceStore3.getString("carri" + keySuffix, "", c);
            this.fare = PreferenceStore3.getString("faren" + keySuffix, "", c);
            this.concept = PreferenceStore3.getString("conce" + keySuffix, "", c);
            this.passengers = PreferenceStore3.getString("passe" + keySuffix, "", c);
            this.authToken = PreferenceStore3.getString("atoke" + keySuffix, "", c);
            this.batteryValue = PreferenceStore3.getString("bvalu" + keySuffix, "", c);
            this.batteryType = PreferenceStore3.getString("btype" + keySuffix, "", c);
            this.batteryExtra = PreferenceStore3.getString("batex" + keySuffix, "", c);
            this.shortcutItems = PreferenceStore3.getTariffList("womli" + keySuffix, c);
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public String getBatteryExtra() {
            return batteryExtra;
        }

        public String getBatteryType() {
            return batteryType;
        }

        public String getBatteryValue() {
            return batteryValue;
        }

        public String getCarrier() {
            return carrier;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public String getOriginName() {
            return originName;
        }

        public String getPassengers() {
            return passengers;
        }

        public String getPlatform() {
            return platform;
        }

        public String getSessionStart() {
            return sessionStart;
        }

        public String getTownName() {
            return townName;
        }

        public String getTrafficName() {
            return trafficName;
        }

        public List<TariffItem> getShortcutItems() {
            return shortcutItems;
        }

        /**
         * Only replaces the in-memory list; nothing here writes it back to preferences, and the
         * next loadSettings overwrites it.
         */
        public void setShortcutItems(List<TariffItem> shortcutItems) {
            this.shortcutItems = shortcutItems;
        }
    }
}
