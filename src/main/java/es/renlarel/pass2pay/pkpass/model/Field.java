package es.renlarel.pass2pay.pkpass.model;

/**
 * Holds one labelled value of a pass together with its date, time, currency and alignment
 * settings. The key, label, value, currency code and text alignment getters turn null into an
 * empty string, so callers can compare them directly. The date and time styles are returned as
 * stored and may be null.
 */
public class Field {

    private String key;

    private String label;

    private String value;

    private String dateStyle;

    private String timeStyle;

    private boolean ignoresTimeZone;

    private String currencyCode;

    private String textAlignment;

    public String getCurrencyCode() {
        return currencyCode == null ? "" : currencyCode;
    }

    public String getDateStyle() {
        return dateStyle;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public String getTextAlignment() {
        return textAlignment == null ? "" : textAlignment;
    }

    public String getTimeStyle() {
        return timeStyle;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public boolean isIgnoresTimeZone() {
        return ignoresTimeZone;
    }
}
