/*
 * Builds a Google Wallet loyalty class and loyalty object from a Form2 and uploads them through
 * the walletObjects client inherited from WalletPassSaver. The constructor fills in every field.
 * Optional parts are added only when the matching has... check accepts them. createClassSuffix and
 * createObjectSuffix render each model as pretty JSON, falling back to toString, and then pass it
 * to buildPaddedString. prepareClass and prepareObject copy the current ids back onto the models.
 * The insert methods first ask the API whether the id exists and only insert when the answer is
 * 404.
 */
package unnamed;

import android.content.Context;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.walletobjects.model.Barcode;
import com.google.api.services.walletobjects.model.DateTime;
import com.google.api.services.walletobjects.model.Image;
import com.google.api.services.walletobjects.model.ImageUri;
import com.google.api.services.walletobjects.model.LatLongPoint;
import com.google.api.services.walletobjects.model.LoyaltyClass;
import com.google.api.services.walletobjects.model.LoyaltyObject;
import com.google.api.services.walletobjects.model.LoyaltyPoints;
import com.google.api.services.walletobjects.model.LoyaltyPointsBalance;
import com.google.api.services.walletobjects.model.TextModuleData;
import com.google.api.services.walletobjects.model.TimeInterval;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LoyaltyPassBuilder extends WalletPassSaver {

    LoyaltyClass loyaltyClass;
    LoyaltyObject loyaltyObject;

    public LoyaltyPassBuilder(String issuerId, String keyFile, InputStream keyStream, Form2 form2,Context context) throws IOException {
        // The parent constructor must run first, because getClassId, getObjectId and
        // getMultipleHoldersType are used right after it.
        super(keyFile, keyStream,form2,context);

        //Create Loyalty class
        loyaltyClass = new LoyaltyClass()
                .setId(getClassId())
                .setMultipleDevicesAndHoldersAllowedStatus(getMultipleHoldersType())
                .setIssuerName(form2.getIssuerName())
                .setReviewStatus("UNDER_REVIEW")
                .setProgramName(form2.getProgramName())
                .setProgramLogo(new Image().setSourceUri(new ImageUri().setUri(form2.getProgramLogo().getImageUrl())));

        //create Loyalty Object
        loyaltyObject = new LoyaltyObject()
                .setId(getObjectId())
                .setClassId(getClassId())
                .setState("ACTIVE")
                .setAccountId(form2.getAccountId())
                .setAccountName(form2.getAccountName());



        if (hasLoyaltyPoints(form2.getLoyaltyPoints())){
            // Only the label and the balance string are copied. Other balance forms from the form
            // are ignored.
            loyaltyObject.setLoyaltyPoints(
                    new LoyaltyPoints()
                            .setLabel(form2.getLoyaltyPoints().getLabel())
                            .setBalance(
                                    new LoyaltyPointsBalance()
                                            .setString(form2.getLoyaltyPoints().getBalance().getString())
                            )
            );
        }


        // The background colour goes on the class and is set even when the form value is null.
        loyaltyClass.setHexBackgroundColor(form2.getHexBackgroundColor());



        if (hasMatchingGroupingType(form2.getPass2pay_type(),form2.getGroupingInfo())){
            // Grouping info is attached only when the pass2pay type and the grouping info match
            // each other, as decided by hasMatchingGroupingType.
            loyaltyObject.setGroupingInfo(GroupingInfoBuilder.buildGroupingInfo(form2));
        }

        if (hasImage(form2.getHeroImage())){
            loyaltyObject.setHeroImage(new Image().setSourceUri(new ImageUri().setUri(form2.getHeroImage().getImageUrl())));
        }


        //Messages
        if (hasMessages(form2.getMessages())){
            // Each message gets its list index as its id. With three messages the ids are "0", "1"
            // and "2", so the ids follow the order of the form.
            ArrayList<TextModuleData> listMessages = new ArrayList<TextModuleData>();
            for (int i=0;i<form2.getMessages().size();i++){
                listMessages.add(
                        new TextModuleData()
                                .setHeader(form2.getMessages().get(i).getHeader())
                                .setBody(form2.getMessages().get(i).getBody())
                                .setId(""+i));
            }
            loyaltyObject.setTextModulesData(listMessages);
        }
        //BARCODE
        if (form2.getBarcode().getType().equalsIgnoreCase("TEXT_ONLY")){
            // A TEXT_ONLY barcode, matched without regard to case, gets only a type and a value,
            // with no alternate text.
            loyaltyObject.setBarcode(new Barcode()
                    .setType(form2.getBarcode().getType())
                    .setValue(form2.getBarcode().getValue())
            );
        } else {
            // Other barcode types get alternate text from firstNonEmpty, which takes the form's
            // alternate text or else the barcode value itself.
            loyaltyObject.setBarcode(new Barcode()
                    .setType(form2.getBarcode().getType())
                    .setValue(form2.getBarcode().getValue())
                    .setAlternateText(BarcodeTextHelper.firstNonEmpty(form2.getBarcode().getAlternateText(),form2.getBarcode().getValue()))
            );
        }
        //Locations, only those with valid latitude and longitude
        if (hasLocationEntries(form2.getLocations())){
            ArrayList<LatLongPoint> listLocations = new ArrayList<>();
            // Out-of-range coordinates and entries that cannot be read are skipped.
            for (Location location : form2.getLocations()) {
                try {
                    // Both coordinates are parsed before the range check. For example, latitude 95
                    // with longitude 10 fails the check and is left out, and a latitude that
                    // cannot be parsed ends in the empty catch.
                    double lat = CoordinateParser.parse(location.getLatitude());
                    double lon = CoordinateParser.parse(location.getLongitude());
                    if (lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180) {
                        listLocations.add(new LatLongPoint().setLatitude(lat).setLongitude(lon));
                    }
                }catch (NumberFormatException | NullPointerException ww){}
            }
            // The list is set even if every entry was dropped, which leaves the object with an
            // empty location list.
            loyaltyObject.setLocations(listLocations);
        }
        //Valid time intervals
        if (hasValidTimeInterval(form2.getValidTimeInterval())){
            // The interval is created lazily, so either bound can exist alone. When neither bound
            // has a date, no interval is set at all.
            TimeInterval timeInterval = null;

            //start, ensure it is a date
            if (hasDate(form2.getValidTimeInterval().getStart())){
                timeInterval = new TimeInterval().setStart(new DateTime().setDate(DateParser.format(form2.getValidTimeInterval().getStart().getDate(),true)));
            }
            //end, ensure it is a date
            if (hasDate(form2.getValidTimeInterval().getEnd())){
                if (timeInterval==null){
                    timeInterval = new TimeInterval();
                }
                // When there is only an end date, the interval is created here, leaving the start
                // unset.
                timeInterval.setEnd(new DateTime().setDate(DateParser.format(form2.getValidTimeInterval().getEnd().getDate(),true)));
            }

            if (timeInterval!=null){
                loyaltyObject.setValidTimeInterval(timeInterval);
            }
        }

    }

    @Override
    public String createClassSuffix() {
        String classSuffix;
        try {
            // toPrettyString can throw. In that case the model's toString output is padded
            // instead, so this method still returns a value.
            classSuffix = GsonFactory.getDefaultInstance().toPrettyString(this.loyaltyClass);
        } catch (Exception e) {
            classSuffix = this.loyaltyClass.toString();
        }
        return buildPaddedString(classSuffix);
    }

    @Override
    public String createObjectSuffix() {
        String objectSuffix;
        try {
            objectSuffix = GsonFactory.getDefaultInstance().toPrettyString(this.loyaltyObject);
        } catch (Exception e) {
            objectSuffix = this.loyaltyObject.toString();
        }
        return buildPaddedString(objectSuffix);
    }

    @Override
    public void prepareClass() {
        // The class id is written to the class and also to the object's classId, so both still
        // point to each other after the id changes.
        this.loyaltyClass.setId(getClassId());
        this.loyaltyObject.setClassId(getClassId());
    }

    @Override
    public void prepareObject() {
        this.loyaltyObject.setId(getObjectId());
    }

    @Override
    public ResultCode insertClass() throws IOException {
        try {
            // A successful get means the class already exists. It is reported as INVALID_ID and is
            // not overwritten.
            walletObjects.loyaltyclass().get(getClassId()).execute();
            return ResultCode.INVALID_ID;
        } catch (GoogleJsonResponseException ex) {
            // Only a 404 leads to an insert. Any other HTTP status gives ERROR, and non-HTTP
            // IOExceptions, including ones thrown by the insert, reach the caller.
            if (ex.getStatusCode() == 404) {
                // Class does not exist
                // Create it now
                LoyaltyClass response = walletObjects.loyaltyclass().insert(this.loyaltyClass).execute();
                return ResultCode.OK;

            } else {
                // Something else went wrong...
                return ResultCode.ERROR;
            }
        }
    }

    @Override
    public ResultCode insertObject() throws IOException {
        try {
            // This follows the same flow as insertClass, using the object id. An existing object
            // produces INVALID_ID, and a 404 leads to an insert.
            walletObjects.loyaltyobject().get(getObjectId()).execute();
            return ResultCode.INVALID_ID;
        } catch (GoogleJsonResponseException ex) {
            if (ex.getStatusCode() == 404) {
                LoyaltyObject response = walletObjects.loyaltyobject().insert(this.loyaltyObject).execute();
                return ResultCode.OK;
            } else {
                // Something else went wrong...
                return ResultCode.ERROR;
            }
        }
    }

    @Override
    public String getPayloadKey() {
        // The key under which loyalty objects are sent in the payload.
        return "loyaltyObjects";
    }
}
