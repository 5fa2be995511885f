/*
 * Builds a wallet offer class and a matching offer object from a Form2 form, then saves or
 * serializes them through the WalletPassSaver base. The constructor copies the fixed fields first
 * and then adds each optional section only when its has... check passes. The two suffix methods
 * render either model as pretty JSON and fall back to toString. The insert methods first look the
 * id up and insert only when the service answers 404. The prepare methods copy the base class's
 * current ids back into both models, keeping the object's classId equal to the class id.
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
import com.google.api.services.walletobjects.model.OfferClass;
import com.google.api.services.walletobjects.model.OfferObject;
import com.google.api.services.walletobjects.model.TextModuleData;
import com.google.api.services.walletobjects.model.TimeInterval;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WalletOfferPass extends WalletPassSaver {
   /**
    * Built in the constructor and read by createClassSuffix, prepareClass and insertClass.
    */
   OfferClass offerClass;
   /**
    * Holds the pass instance. Its classId must match offerClass's id for the pair to belong
    * together.
    */
   OfferObject offerObject;

   public WalletOfferPass(String unused, String name, InputStream credentials, Form2 form, Context context) throws IOException {
      super(name, credentials, form, context);
      this.offerClass = new OfferClass()
         .setId(this.getClassId())
         .setMultipleDevicesAndHoldersAllowedStatus(this.getMultipleHoldersType())
         .setIssuerName(form.getIssuerName())
         .setReviewStatus("UNDER_REVIEW")
         .setProvider(form.getProvider())
         .setTitle(form.getTitle())
         .setTitleImage(new Image().setSourceUri(new ImageUri().setUri(form.getTitleImage().getImageUrl())))
         .setRedemptionChannel("ONLINE");
      // New objects always start as ACTIVE, while the class above is always sent as UNDER_REVIEW
      // with the ONLINE redemption channel.
      this.offerObject = new OfferObject().setId(this.getObjectId()).setClassId(this.getClassId()).setState("ACTIVE");
      this.offerClass.setHexBackgroundColor(form.getHexBackgroundColor());
      if (WalletPassSaver.hasMatchingGroupingType(form.getPass2pay_type(), form.getGroupingInfo())) {
         this.offerObject.setGroupingInfo(GroupingInfoBuilder.buildGroupingInfo(form));
      }

      if (WalletPassSaver.hasImage(form.getHeroImage())) {
         this.offerObject.setHeroImage(new Image().setSourceUri(new ImageUri().setUri(form.getHeroImage().getImageUrl())));
      }

      if (WalletPassSaver.hasMessages(form.getMessages())) {
         ArrayList modules = new ArrayList();

         for (int index = 0; index < form.getMessages().size(); index++) {
            // Each text module gets its list position as id, so three messages produce ids "0",
            // "1" and "2".
            modules.add(new TextModuleData().setHeader(((Message)form.getMessages().get(index)).getHeader()).setBody(((Message)form.getMessages().get(index)).getBody()).setId(index + ""));
         }

         this.offerObject.setTextModulesData(modules);
      }

      // The type comparison ignores case. A TEXT_ONLY barcode gets no alternate text, while any
      // other type gets one chosen from the form's alternate text and the barcode value.
      if (form.getBarcode().getType().equalsIgnoreCase("TEXT_ONLY")) {
         this.offerObject.setBarcode(new Barcode().setType(form.getBarcode().getType()).setValue(form.getBarcode().getValue()));
      } else {
         this.offerObject
            .setBarcode(
               new Barcode()
                  .setType(form.getBarcode().getType())
                  .setValue(form.getBarcode().getValue())
                  .setAlternateText(BarcodeTextHelper.firstNonEmpty(form.getBarcode().getAlternateText(), form.getBarcode().getValue()))
            );
      }

      if (WalletPassSaver.hasLocationEntries(form.getLocations())) {
         ArrayList points = new ArrayList();

         // Entries are parsed one by one, so a bad entry does not stop the loop.
         for (Location location : form.getLocations()) {
            try {
               double latitude = CoordinateParser.parse(location.getLatitude());
               double longitude = CoordinateParser.parse(location.getLongitude());
               // Only points inside ±90 latitude and ±180 longitude are kept. For example,
               // latitude 95.0 with longitude 10.0 is silently dropped.
               if (latitude >= 0.0 - 90.0 && latitude <= 90.0 && longitude >= 0.0 - 180.0 && longitude <= 180.0) {
                  points.add(new LatLongPoint().setLatitude(latitude).setLongitude(longitude));
               }
            } catch (NumberFormatException | NullPointerException ignored) {
               // an entry whose coordinate cannot be read is skipped; the other entries are kept
            }
         }

         // The list is set even when every entry was rejected, giving the object an empty
         // locations list.
         this.offerObject.setLocations(points);
      }

      if (WalletPassSaver.hasValidTimeInterval(form.getValidTimeInterval())) {
         // The interval stays null unless the start or the end carries a date, so an interval with
         // neither is never sent.
         TimeInterval interval = null;
         if (WalletPassSaver.hasDate(form.getValidTimeInterval().getStart())) {
            interval = new TimeInterval();
            interval.setStart(new DateTime().setDate(DateParser.format(form.getValidTimeInterval().getStart().getDate(), true)));
         }

         if (WalletPassSaver.hasDate(form.getValidTimeInterval().getEnd())) {
            // An end date alone still creates the interval, leaving its start unset.
            if (interval == null) {
               interval = new TimeInterval();
            }

            interval.setEnd(new DateTime().setDate(DateParser.format(form.getValidTimeInterval().getEnd().getDate(), true)));
         }

         if (interval != null) {
            this.offerObject.setValidTimeInterval(interval);
         }
      }
   }

   @Override
   public String createClassSuffix() {
      String json;
      try {
         // Serialization failures of any kind fall back to the model's toString, so this method
         // returns text and does not throw.
         json = GsonFactory.getDefaultInstance().toPrettyString(this.offerClass);
      } catch (Exception e) {
         json = this.offerClass.toString();
      }

      // Both suffixes go through the same padding helper, so class and object output share one
      // layout.
      return WalletPassSaver.buildPaddedString(json);
   }

   @Override
   public String createObjectSuffix() {
      String json;
      try {
         json = GsonFactory.getDefaultInstance().toPrettyString(this.offerObject);
      } catch (Exception e) {
         json = this.offerObject.toString();
      }

      return WalletPassSaver.buildPaddedString(json);
   }

   @Override
   public void prepareClass() {
      // The object's classId is updated together with the class id so the two stay linked after
      // the base class changes ids.
      this.offerClass.setId(this.getClassId());
      this.offerObject.setClassId(this.getClassId());
   }

   @Override
   public void prepareObject() {
      this.offerObject.setId(this.getObjectId());
   }

   @Override
   public ResultCode insertClass() throws IOException {
      ResultCode result;
      try {
         // A successful lookup means the id is already taken, which is reported as INVALID_ID
         // without inserting anything.
         WalletPassSaver.walletObjects.offerclass().get(this.getClassId()).execute();
         result = ResultCode.INVALID_ID;
      } catch (GoogleJsonResponseException e) {
         // Only a 404 leads to an insert. The inserted result is not used, and an IOException
         // thrown by the insert propagates to the caller.
         if (e.getStatusCode() == 404) {
            OfferClass inserted = WalletPassSaver.walletObjects.offerclass().insert(this.offerClass).execute();
            result = ResultCode.OK;
         } else {
            // Any other HTTP error status becomes ERROR. Network-level IOExceptions that are not
            // JSON responses are not caught here.
            result = ResultCode.ERROR;
         }
      }

      return result;
   }

   @Override
   public ResultCode insertObject() throws IOException {
      ResultCode result;
      try {
         WalletPassSaver.walletObjects.offerobject().get(this.getObjectId()).execute();
         result = ResultCode.INVALID_ID;
      } catch (GoogleJsonResponseException e) {
         if (e.getStatusCode() == 404) {
            // Same check-then-insert pattern as insertClass. This branch also prints the stack
            // trace for non-404 failures.
            OfferObject inserted = WalletPassSaver.walletObjects.offerobject().insert(this.offerObject).execute();
            result = ResultCode.OK;
         } else {
            e.printStackTrace();
            result = ResultCode.ERROR;
         }
      }

      return result;
   }

   @Override
   public String getPayloadKey() {
      // The key under which offer objects are grouped in the payload built by the base class.
      return "offerObjects";
   }
}
