/*
 * Builds the offer JSON from a Form2 pass. buildModel carries only status, validity times and,
 * when the pass has one, the barcode. buildInstance carries logo, title, issuer, details,
 * background color, country code and the shared location, image and message lists. Only the logo
 * goes through ValuableString, so any other exception makes the method return null.
 */
package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaweiOffer extends HuaweiWallet{

    public HuaweiOffer(Form2 pass) {
        super(pass);
    }

    /**
     * Unlike the other styles, this model has no commonFields or appendFields arrays.
     */
    @Override
    public JSONObject buildModel(final Form2 pass) {
        JSONObject baseRow, fields, status;

        try{
            baseRow = new JSONObject();
            fields = new JSONObject();
            status = new JSONObject();

            baseRow.put("passVersion", Constants.getApiVersion());
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.offer");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());
            baseRow.put("serialNumber", "serialNumber");

            // The state comes from Constants.getActiveStatus here, while the other styles use
            // Basic.getActiveState.
            status.put("state", Constants.getActiveStatus());
            Basic.putValidityTimes(status, pass);

            fields.put("status", status);

            // The barcode is written directly instead of through Basic.putBarCode, and is
            // left out when the pass has none.
            if (pass.getBarcode() != null) {
                fields.put("barCode", utils.newTextField(pass.getBarcode().getAlternateText(), pass.getBarcode().getType(), pass.getBarcode().getValue()));
            }
            baseRow.put("fields", fields);

            return baseRow;
        } catch (Exception e) {
            return null;
        }
    }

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
            baseRow.put("passTypeIdentifier", "hwpass.offer");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());

            commonFields.put(utils.newKeyValue("logo", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getLogo().getImageUrl();
                }
            }.resolve()));

            // The title fills both name and subName, and the issuer name fills both merchantName
            // and providerName.
            commonFields.put(utils.newKeyValue("name", pass.getTitle()));
            commonFields.put(utils.newKeyValue("merchantName", pass.getIssuerName()));
            commonFields.put(utils.newKeyValue("subName", pass.getTitle()));
            commonFields.put(utils.newKeyValue("providerName", pass.getIssuerName())); //Organization Name
            fields.put("commonFields", commonFields);

            // Details are read directly from the pass; declaration has no source and is sent
            // empty.
            appendFields.put(utils.newKeyValue("details", pass.getDetails()));
            appendFields.put(utils.newKeyValue("declaration", ""));
            appendFields.put(utils.newKeyValue("backgroundColor", pass.getHexBackgroundColor()));
            // Fixed country code from Basic.
            fields.put("countryCode", Basic.getCountryCode());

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
     * Fixed identifier for the offer style.
     */
    @Override
    public String getBaseUrl() {
        return "offer";
    }
}
