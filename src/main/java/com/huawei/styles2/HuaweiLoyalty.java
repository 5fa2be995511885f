/*
 * Builds the loyalty card JSON from a Form2 pass. buildModel writes status, a balance and the
 * barcode, with an empty card number, refresh time and member name. buildInstance writes logo,
 * program name, issuer, background color, an empty level and the shared location, image and
 * message lists. Balance and logo resolve to empty strings when missing; any other exception makes
 * the method return null.
 */
package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaweiLoyalty extends HuaweiWallet {

    public HuaweiLoyalty(Form2 pass) {
        super(pass);
    }

    /**
     * Of the commonFields, only the balance is read from the pass; cardNumber, BalanceRefreshTime
     * and memberName have no source and are sent empty.
     */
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
            baseRow.put("passTypeIdentifier", "hwpass.loyalty");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());
            // The pass identifiers are the same fixed literals the other styles use.
            baseRow.put("serialNumber", "serialNumber");

            status.put("state", Basic.getActiveState());
            Basic.putValidityTimes(status, pass);

            commonFields.put(utils.newKeyValue("cardNumber", ""));

            // Wrapped in ValuableString as it is in the gift card, so a pass without a balance
            // still yields a model.
            commonFields.put(utils.newKeyValue("balance", new ValuableString(){
                @Override
                public String getValue() {
                    // Uses the balance's own string form, unlike the gift card, which joins micros
                    // and currency code.
                    return pass.getBalance().getString();
                }
            }.resolve()));

            commonFields.put(utils.newKeyValue("BalanceRefreshTime", ""));

            commonFields.put(utils.newKeyValue("memberName", ""));

            fields.put("status", status);
            fields.put("commonFields", commonFields);
            fields.put("appendFields", appendFields);
            Basic.putBarCode(fields, pass);

            baseRow.put("fields", fields);

            return baseRow;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The instance's name is the loyalty program name and merchantName is the issuer; program name
     * and background color are read directly, without a fallback.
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
            baseRow.put("passTypeIdentifier", "hwpass.loyalty");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());

            commonFields.put(utils.newKeyValue("logo", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getLogo().getImageUrl();
                }
            }.resolve()));

            commonFields.put(utils.newKeyValue("backgroundImage", ""));
            commonFields.put(utils.newKeyValue("name", pass.getProgramName()));
            commonFields.put(utils.newKeyValue("merchantName", pass.getIssuerName()));

            appendFields.put(utils.newKeyValue("backgroundColor", pass.getHexBackgroundColor()));
            appendFields.put(utils.newKeyValue("hotline", ""));
            appendFields.put(utils.newKeyValue("website", ""));
            // level carries the display label "Level" but no value from the pass.
            appendFields.put(utils.newLabeledKeyValue("level", "", "Level"));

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
     * Fixed identifier for the loyalty style.
     */
    @Override
    public String getBaseUrl() {
        return "loyalty";
    }
}
