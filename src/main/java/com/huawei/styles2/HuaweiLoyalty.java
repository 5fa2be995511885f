package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import unnamed.JsonArray;
import unnamed.JsonObject;

/**
 * Builds the loyalty-card model and instance JSON for the wallet from a Form2 pass.
 */
public class HuaweiLoyalty extends HuaweiWallet {

    public HuaweiLoyalty(Form2 pass) {
        super(pass);
    }

    @Override
    public JsonObject buildModel(final Form2 pass) {
        JsonObject baseRow, fields, status;
        JsonArray commonFields, appendFields;

        try{

            baseRow = new JsonObject();
            fields = new JsonObject();
            status = new JsonObject();
            commonFields = new JsonArray();
            appendFields = new JsonArray();

            baseRow.put("passVersion", Constants.getApiVersion());
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.loyalty");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());
            baseRow.put("serialNumber", "serialNumber");

            status.put("state", Basic.getActiveState());
            Basic.putValidityTimes(status, pass);

            commonFields.add(utils.newKeyValue("cardNumber", ""));

            // Not wrapped in ValuableString as it is in the gift card: a pass without a balance
            // makes the whole model null.
            commonFields.add(utils.newKeyValue("balance", pass.getBalance().getString()));

            commonFields.add(utils.newKeyValue("BalanceRefreshTime", ""));

            commonFields.add(utils.newKeyValue("memberName", ""));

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
     * The name comes from the program name, not the event name used by the event, gift and offer
     * styles.
     */
    @Override
    public JsonObject buildInstance(final Form2 pass) {
        JsonObject baseRow, fields;
        JsonArray commonFields, appendFields;

        try{
            baseRow = new JsonObject();
            fields = new JsonObject();
            commonFields = new JsonArray();
            appendFields = new JsonArray();

            baseRow.put("passVersion", Constants.getApiVersion());
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.loyalty");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());

            commonFields.add(utils.newKeyValue("logo", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getLogo().getImageUrl();
                }
            }.resolve()));

            // backgroundImage, hotline and website are always written empty.
            commonFields.add(utils.newKeyValue("backgroundImage", ""));
            commonFields.add(utils.newKeyValue("name", pass.getProgramName()));
            commonFields.add(utils.newKeyValue("merchantName", pass.getIssuerName()));

            appendFields.add(utils.newKeyValue("backgroundColor", pass.getHexBackgroundColor()));
            appendFields.add(utils.newKeyValue("hotline", ""));
            appendFields.add(utils.newKeyValue("website", ""));
            // The level entry carries the label "Level" but always an empty value.
            appendFields.add(utils.newLabeledKeyValue("level", "", "Level"));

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

    @Override
    public String getBaseUrl() {
        return "loyalty";
    }
}
