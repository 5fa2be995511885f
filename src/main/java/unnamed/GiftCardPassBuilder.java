/*
 * Turns a Form2 into a Wallet Objects API gift card class and object. The constructor fills both
 * resources, adding optional parts only when the form's checks pass. createClassSuffix and
 * createObjectSuffix serialise them to JSON for buildPaddedString, and insertClass and
 * insertObject store them through walletObjects only when the ID is not yet taken. prepareClass
 * and prepareObject copy the current results of getClassId and getObjectId into the resources, so
 * those carry whatever IDs the getters return at call time.
 */
package unnamed;

import android.content.Context;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.walletobjects.model.Barcode;
import com.google.api.services.walletobjects.model.DateTime;
import com.google.api.services.walletobjects.model.GiftCardClass;
import com.google.api.services.walletobjects.model.GiftCardObject;
import com.google.api.services.walletobjects.model.Image;
import com.google.api.services.walletobjects.model.ImageUri;
import com.google.api.services.walletobjects.model.LatLongPoint;
import com.google.api.services.walletobjects.model.Money;
import com.google.api.services.walletobjects.model.TextModuleData;
import com.google.api.services.walletobjects.model.TimeInterval;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GiftCardPassBuilder extends WalletPassSaver {
    /**
     * Both resources are built once in the constructor and later updated in place; the object's
     * classId links it to this class.
     */
    GiftCardClass classResource;
    GiftCardObject objectResource;

    public GiftCardPassBuilder(String issuerId, String issuerName, InputStream keyFileStream, Form2 form, Context context) throws IOException {
        super(issuerName, keyFileStream, form, context);
        // New classes are created with review status UNDER_REVIEW.
        this.classResource = new GiftCardClass()
                .setId(getClassId())
                .setMultipleDevicesAndHoldersAllowedStatus(getMultipleHoldersType())
                .setIssuerName(form.getIssuerName())
                .setReviewStatus("UNDER_REVIEW")
                .setProgramLogo(new Image().setSourceUri(new ImageUri().setUri(form.getProgramLogo().getImageUrl())));

        // The object starts in state ACTIVE and holds the card number and PIN as the form gives
        // them.
        this.objectResource = new GiftCardObject()
                .setId(getObjectId())
                .setClassId(getClassId())
                .setState("ACTIVE")
                .setCardNumber(form.getCardNumber())
                .setPin(form.getPin());

        // Balance is set only when hasBalance accepts it; its micros pass through
        // FormMappers.toMicros before being stored.
        if (hasBalance(form.getBalance())) {
            this.objectResource.setBalance(new Money()
                    .setMicros(FormMappers.toMicros(form.getBalance().getMicros()))
                    .setCurrencyCode(form.getBalance().getCurrencyCode()));
        }

        this.classResource.setHexBackgroundColor(form.getHexBackgroundColor());
        //optional properties
        if (hasMatchingGroupingType(form.getPass2pay_type(), form.getGroupingInfo())) {
            this.objectResource.setGroupingInfo(GroupingInfoBuilder.buildGroupingInfo(form));
        }

        if (hasImage(form.getHeroImage())) {
            this.objectResource.setHeroImage(new Image().setSourceUri(new ImageUri().setUri(form.getHeroImage().getImageUrl())));
        }

        if (hasMessages(form.getMessages())) {
            List<TextModuleData> textModulesData = new ArrayList<>();
            // Each message becomes a text module whose ID is its list index as a string, so three
            // messages get IDs 0, 1 and 2.
            for (int j = 0; j < form.getMessages().size(); j++) {
                textModulesData.add(new TextModuleData()
                        .setHeader(form.getMessages().get(j).getHeader())
                        .setBody(form.getMessages().get(j).getBody())
                        .setId(j + ""));
            }
            this.objectResource.setTextModulesData(textModulesData);
        }

        // TEXT_ONLY, in any letter case, gets type and value only; every other type also gets
        // alternate text from BarcodeTextHelper.firstNonEmpty over the form's alternate text and
        // the value.
        if (form.getBarcode().getType().equalsIgnoreCase("TEXT_ONLY")){
            this.objectResource.setBarcode(new Barcode()
                            .setType(form.getBarcode().getType())
                            .setValue(form.getBarcode().getValue()));
        }else{
            this.objectResource.setBarcode(new Barcode()
                            .setType(form.getBarcode().getType())
                            .setValue(form.getBarcode().getValue())
                            .setAlternateText(BarcodeTextHelper.firstNonEmpty(form.getBarcode().getAlternateText(), form.getBarcode().getValue())));
        }

        if (hasLocationEntries(form.getLocations())) {
            List<LatLongPoint> loc = new ArrayList<>();
            // Out-of-range points (latitude beyond ±90 or longitude beyond ±180) and points that
            // cannot be read are skipped.
            for (Location l : form.getLocations()) {
                try {
                    double lat = CoordinateParser.parse(l.getLatitude());
                    double lon = CoordinateParser.parse(l.getLongitude());
                    if (!(lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180)) {
                        continue;
                    }
                    loc.add(new LatLongPoint().setLatitude(lat).setLongitude(lon));
                } catch (NumberFormatException | NullPointerException ignored) {
                }
            }
            // Set even when every point was skipped, in which case the list is empty; a point at
            // latitude 91 is dropped while latitudes of -90 and 90 are kept.
            this.objectResource.setLocations(loc);
        }

        if (hasValidTimeInterval(form.getValidTimeInterval())) {
            // Created lazily, so a TimeInterval is set only if at least one of start and end has a
            // date; either end may be left open.
            TimeInterval interval = null;
            if (hasDate(form.getValidTimeInterval().getStart())) {
                interval = new TimeInterval();
                interval.setStart(new DateTime().setDate(DateParser.format(form.getValidTimeInterval().getStart().getDate(), true)));
            }
            if (hasDate(form.getValidTimeInterval().getEnd())) {
                if (interval == null){
                    interval = new TimeInterval();
                }
                interval.setEnd(new DateTime().setDate(DateParser.format(form.getValidTimeInterval().getEnd().getDate(), true)));
            }
            if (interval != null) {
                this.objectResource.setValidTimeInterval(interval);
            }
        }
    }

    @Override
    public String createClassSuffix() {
        String classJson;
        try {
            // Pretty JSON is preferred; any exception falls back to the resource's toString before
            // padding.
            classJson = GsonFactory.getDefaultInstance().toPrettyString(this.classResource);
        } catch (Exception e) {
            classJson = this.classResource.toString();
        }
        return buildPaddedString(classJson);
    }

    @Override
    public String createObjectSuffix(){
        String objJson;
        try {
            objJson = GsonFactory.getDefaultInstance().toPrettyString(this.objectResource);
        } catch (Exception e) {
            objJson = this.objectResource.toString();
        }
        return buildPaddedString(objJson);
    }

    @Override
    public void prepareClass(){
        // The class ID and the object's class reference are refreshed together, which keeps the
        // link between the two resources.
        this.classResource.setId(getClassId());
        this.objectResource.setClassId(getClassId());
    }

    @Override
    public void prepareObject(){
        this.objectResource.setId(getObjectId());
    }

    @Override
    public ResultCode insertClass() throws IOException {
        try {
            // A successful get means the ID is taken and gives INVALID_ID; only a 404 leads to an
            // insert and OK, other HTTP errors give ERROR, and errors thrown by the insert itself
            // or other IOExceptions propagate to the caller.
            walletObjects.giftcardclass().get(getClassId()).execute();
            return ResultCode.INVALID_ID;
        } catch (GoogleJsonResponseException e) {
            if (e.getStatusCode() == 404){
                GiftCardClass out = walletObjects.giftcardclass().insert(classResource).execute();
                return ResultCode.OK;
            }
            return ResultCode.ERROR;
        }
    }

    @Override
    public ResultCode insertObject() throws IOException {
        try {
            // Same existence check as insertClass, applied to the object ID.
            walletObjects.giftcardobject().get(getObjectId()).execute();
            return ResultCode.INVALID_ID;
        } catch (GoogleJsonResponseException e) {
            if (e.getStatusCode() == 404){
                GiftCardObject out = walletObjects.giftcardobject().insert(this.objectResource).execute();
                return ResultCode.OK;
            }
            return ResultCode.ERROR;
        }
    }

    @Override
    public String getPayloadKey(){
        return "giftCardObjects";
    }
}
