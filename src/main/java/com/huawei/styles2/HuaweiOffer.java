package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import unnamed.JsonArray;
import unnamed.JsonObject;

/**
 * Builds the offer model and instance JSON for the wallet from a Form2 pass.
 */
public class HuaweiOffer extends HuaweiWallet{

    public HuaweiOffer(Form2 pass) {
        super(pass);
    }

    /**
     * The model has only status and barCode, with no commonFields or appendFields.
     */
    @Override
    public JsonObject buildModel(final Form2 pass) {
        JsonObject baseRow, fields, status;

        try{
            baseRow = new JsonObject();
            fields = new JsonObject();
            status = new JsonObject();

            baseRow.put("passVersion", Constants.getApiVersion());
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.offer");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());
            baseRow.put("serialNumber", "serialNumber");

            // State comes from Constants.getActiveStatus(), whereas the other styles call
            // Basic.getActiveState().
            status.put("state", Constants.getActiveStatus());
            Basic.putValidityTimes(status, pass);

            fields.put("status", status);

            // The barcode is written directly instead of through Basic.putBarCode, so a pass
            // without a barcode makes the whole model null.
            fields.put("barCode", utils.newTextField(pass.getBarcode().getAlternateText(), pass.getBarcode().getType(), pass.getBarcode().getValue()));
            baseRow.put("fields", fields);

            return baseRow;
        } catch (Exception e) {
            return null;
        }
    }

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
            baseRow.put("passTypeIdentifier", "hwpass.offer");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());

            commonFields.add(utils.newKeyValue("logo", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getLogo().getImageUrl();
                }
            }.resolve()));

            // name, subName and details are read unwrapped; a failing read returns null for the
            // whole instance.
            commonFields.add(utils.newKeyValue("name", pass.getEventName()));
            commonFields.add(utils.newKeyValue("merchantName", pass.getIssuerName()));
            commonFields.add(utils.newKeyValue("subName", pass.getTitle()));
            // merchantName and providerName both carry the issuer name.
            commonFields.add(utils.newKeyValue("providerName", pass.getIssuerName())); //Organization Name
            fields.put("commonFields", commonFields);

            appendFields.add(utils.newKeyValue("details", pass.getDetails()));
            // The declaration is always written empty.
            appendFields.add(utils.newKeyValue("declaration", ""));
            appendFields.add(utils.newKeyValue("backgroundColor", pass.getHexBackgroundColor()));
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

    @Override
    public String getBaseUrl() {
        return "offer";
    }
}
