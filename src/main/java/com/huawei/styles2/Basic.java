/*
 * Static helpers that the pass styles call to fill shared parts of a JSON row from a Form2 pass:
 * the country code and active-state constants, the barcode, the hero image, the first location,
 * the messages and the validity times. Each put method catches its own exceptions, so a missing
 * part of the pass only leaves its key unset or defaulted and does not make the caller's build
 * fail.
 */
package com.huawei.styles2;

import com.huawei.custom.styles.utils;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.WalletPassSaver;

/**
 * This class is a set of reusable functions that are shared
 * along all the 'styles'
 */

public class Basic {

    /**
     * Fixed value, used for countryCode by every style except the event one.
     */
    public static String getCountryCode() {
        return "es";
    }

    /**
     * Used as status.state by the event, flight, gift and loyalty models.
     */
    public static String getActiveState() {
        return "active";
    }

    /**
     * A pass without a barcode throws a NullPointerException here, which is swallowed, so the row
     * gets no barCode key.
     */
    public static void putBarCode(JSONObject row, Form2 pass){
        try {
            row.put("barCode", utils.newTextField(pass.getBarcode().getAlternateText(), pass.getBarcode().getType(), pass.getBarcode().getValue()));
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes a single mainImage[0] entry only when a hero image exists and its URL is not empty,
     * and an empty array otherwise; a null URL throws and leaves imageList unset.
     */
    public static void putImageList(JSONObject row, Form2 pass){
        try {
            if (WalletPassSaver.hasImage(pass.getHeroImage())) {

                //Only add the image when it has a non-empty URL
                if(pass.getHeroImage().getImageUrl().length()>0){

                    JSONArray JsonImageList = new JSONArray();
                    JsonImageList.put(utils.newKeyValue("mainImage[0]", pass.getHeroImage().getImageUrl()));
                    row.put("imageList", JsonImageList);
                }
                else{
                    row.put("imageList", new JSONArray());
                }
            } else {
                row.put("imageList", new JSONArray());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the first location is used, and longitude is passed before latitude; with no locations
     * both coordinates are empty strings.
     */
    public static void putLocationList(JSONObject row, Form2 pass){
        try {
            if (WalletPassSaver.hasLocations(pass.getLocations())) {
                row.put("locationList", utils.newLocationField(pass.getLocations().get(0).getLongitude(), pass.getLocations().get(0).getLatitude()));
            } else {
                row.put("locationList", utils.newLocationField("", ""));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Each message becomes "message[i]" holding "header: body", e.g. header "Info" and body "Open"
     * at index 0 give "message[0]" = "Info: Open"; a missing part is left out with the ": ".
     */
    public static void putMessageList(JSONObject row, Form2 pass) {
        try {
            if(WalletPassSaver.hasMessages(pass.getMessages())){
                // The array goes onto the row only after the loop, so an exception from any
                // message leaves messageList out entirely rather than partly filled.
                JSONArray JsonMessageList = new JSONArray();
                for(int i=0;i<pass.getMessages().size();i++) {
                    JsonMessageList.put(utils.newKeyValue("message[" + i + "]", WalletPassSaver.messageText(pass.getMessages().get(i))));
                }
                row.put("messageList", JsonMessageList);
            }
            else{
                row.put("messageList", new JSONArray());
            }
        } catch(Exception ignored) {
        }
    }

    /**
     * Each time parses one end of the pass's validity interval and reformats it through utils.
     * When the interval or that end is missing, or the parse fails or yields null, the time falls
     * back to the current moment, so a pass with no interval gets effectTime and expireTime both
     * set to now.
     */
    public static void putValidityTimes(JSONObject row, Form2 pass) {
        try {
            row.put("effectTime", new ValuableString() {
                @Override
                public String getValue() {
                    return utils.formatDate(utils.parseDate(pass.getValidTimeInterval().getStart().getDate()));
                }

                @Override
                public String getDefaultValue() {
                    return utils.formatDate(new Date());
                }
            }.resolve());
            row.put("expireTime", new ValuableString() {
                @Override
                public String getValue() {
                    return utils.formatDate(utils.parseDate(pass.getValidTimeInterval().getEnd().getDate()));
                }

                @Override
                public String getDefaultValue() {
                    return utils.formatDate(new Date());
                }
            }.resolve());
        } catch (Exception ignored) {
        }
    }
}
