package com.huawei.custom.styles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.DateParser;

/**
 * The small JSON pieces of a Huawei pass: key/value fields, the barcode and the location list,
 * and its date texts (UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").
 */
public class utils {

    public static JSONObject newKeyValue(String key, String value) throws JSONException {
        return new JSONObject().put("key", key).put("value", value);
    }

    public static JSONObject newLabeledKeyValue(String key, String value, String label) throws JSONException {
        return newKeyValue(key, value).put("label", label);
    }

    public static JSONArray newLocationField(String longitude, String latitude) throws JSONException {
        return new JSONArray().put(new JSONObject().put("longitude", longitude).put("latitude", latitude));
    }

    public static JSONObject newTextField(String text, String type, String value) throws JSONException {
        return new JSONObject().put("text", text).put("type", type).put("value", value);
    }

    /**
     * A form date (local time of the device) as a Date; throws for text that is no date.
     */
    public static Date parseDate(String date) {
        String formatted = DateParser.format(date);
        if (formatted == null) throw new IllegalArgumentException("not a date: " + date);
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(formatted);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
