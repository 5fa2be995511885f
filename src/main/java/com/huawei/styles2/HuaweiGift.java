/*
 * Builds the gift card JSON from a Form2 pass. buildModel writes status, card number, balance, PIN
 * and barcode. buildInstance writes the issuer-based display fields, the background color and the
 * shared location, image and message lists. Card number, balance, PIN and logo are resolved
 * through ValuableString and become empty strings when missing; any other exception makes the
 * method return null.
 */
package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaweiGift extends HuaweiWallet{

    public HuaweiGift(Form2 pass) {
        super(pass);
    }

    @Override
    public JSONObject buildModel(final Form2 pass) {
        JSONObject baseRow, fields, status;
        JSONArray commonFields, appendFields;

        try{
            baseRow = new JSONObject();
            fields = new JSONObject();
            status = new JSONObject();
            commonFields = new JSONArray();
            appendFields = new JSONArray();

            baseRow.put("passVersion", Constants.getApiVersion());
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.gift.card");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());
            // serialNumber, organizationPassId and passStyleIdentifier are fixed literals, not
            // values taken from the pass.
            baseRow.put("serialNumber", "serialNumber");

            status.put("state", Basic.getActiveState());
            Basic.putValidityTimes(status, pass);

            commonFields.put(utils.newKeyValue("cardNumber", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getCardNumber();
                }
            }.resolve()));

            commonFields.put(utils.newKeyValue("balance", new ValuableString() {
                @Override
                public String getValue() {
                    // Both parts must be present, and micros is joined to the currency code with
                    // ": ", so 5000000 micros in EUR gives "5000000: EUR", with the raw micros
                    // count written as is. A null part returns null and a missing balance throws;
                    // resolve turns either case into an empty string.
                    if(pass.getBalance().getMicros() != null && pass.getBalance().getCurrencyCode() != null){
                        return pass.getBalance().getMicros()+": "+pass.getBalance().getCurrencyCode();
                    }
                    else{
                        return null;
                    }
                }
            }.resolve()));

            // No value on the pass feeds the refresh time, so it is sent empty.
            commonFields.put(utils.newKeyValue("BalanceRefreshTime", ""));

            // The PIN is sent with the display label "PIN Number"; a missing PIN gives an empty
            // value rather than dropping the entry.
            commonFields.put(utils.newLabeledKeyValue("pin", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getPin();
                }
            }.resolve(), "PIN Number"));

            fields.put("status", status);
            fields.put("commonFields", commonFields);
            // In the model, appendFields stays an empty array; all card data sits in commonFields.
            fields.put("appendFields", appendFields);
            Basic.putBarCode(fields, pass);

            baseRow.put("fields", fields);

            return baseRow;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gift-card instances use the issuer name as their name and always set "eventNumber" to "1";
     * backgroundImage, hotline and website stay empty.
     */
    @Override
    public JSONObject buildInstance(final Form2 pass) {
        JSONObject baseRow, fields;
        JSONArray commonFields, appendFields;

        try{
            baseRow = new JSONObject();
            fields = new JSONObject();
            commonFields = new JSONArray();
            appendFields = new JSONArray();

            baseRow.put("passVersion", Constants.getApiVersion());
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.gift.card");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());

            commonFields.put(utils.newKeyValue("logo", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getLogo().getImageUrl();
                }
            }.resolve()));

            commonFields.put(utils.newKeyValue("backgroundImage", ""));
            commonFields.put(utils.newKeyValue("name", pass.getIssuerName()));
            commonFields.put(utils.newKeyValue("merchantName", pass.getIssuerName()));
            commonFields.put(utils.newKeyValue("eventNumber", "1"));

            appendFields.put(utils.newKeyValue("backgroundColor", pass.getHexBackgroundColor()));
            appendFields.put(utils.newKeyValue("hotline", ""));
            appendFields.put(utils.newKeyValue("website", ""));

            // Fixed country code from Basic.
            fields.put("countryCode", Basic.getCountryCode());
            fields.put("commonFields", commonFields);
            fields.put("appendFields", appendFields);
            Basic.putLocationList(fields, pass);
            Basic.putImageList(fields, pass);
            Basic.putMessageList(fields, pass);

            baseRow.put("fields", fields);

            return baseRow;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fixed identifier for the gift card style.
     */
    @Override
    public String getBaseUrl() {
        return "giftcard";
    }
}
