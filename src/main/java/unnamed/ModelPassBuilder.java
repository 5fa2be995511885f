/*
 * Holds the class resource and object resource of one wallet pass and fills the object with the
 * fields every type shares, read from the form. Both resource fields must be set before
 * addCommonFields, the prepare methods or the suffix methods run, since each of them uses the
 * resources. prepareClass writes the class id into the class and into the object's classId, and
 * prepareObject writes the object id. The suffix methods turn each resource's JSON into a padded
 * string. insertIfMissing lets a subclass probe an id and insert only when the probe answers 404.
 */
package unnamed;

import android.content.Context;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.GenericJson;
import com.google.api.services.walletobjects.model.Barcode;
import com.google.api.services.walletobjects.model.DateTime;
import com.google.api.services.walletobjects.model.Image;
import com.google.api.services.walletobjects.model.ImageUri;
import com.google.api.services.walletobjects.model.LatLongPoint;
import com.google.api.services.walletobjects.model.LocalizedString;
import com.google.api.services.walletobjects.model.TextModuleData;
import com.google.api.services.walletobjects.model.TimeInterval;
import com.google.api.services.walletobjects.model.TranslatedString;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The part the event, flight, transit and generic builders share: a class and an object resource,
 * their ids and suffixes, the object fields every pass type has (grouping, hero image, messages,
 * barcode, locations, validity), and the get-then-insert probe.
 */
public abstract class ModelPassBuilder<C extends GenericJson, O extends GenericJson> extends WalletPassSaver {
    protected C classResource;
    protected O objectResource;

    public ModelPassBuilder(String issuerId, InputStream keyStream, Form2 form, Context context) throws IOException {
        super(issuerId, keyStream, form, context);
    }

    /** A fetch of the resource with this id; it throws a 404 when there is none. */
    protected interface Probe {
        void get(String id) throws IOException;
    }

    protected interface Insert {
        void insert() throws IOException;
    }

    /** A text in the device's language, or null for blank text. */
    protected static LocalizedString localized(String text) {
        // The language tag is taken from the device locale at call time, e.g. es-ES, and blank
        // text gives null instead of a localized value.
        if (!isNotBlank(text)) return null;
        return new LocalizedString().setDefaultValue(new TranslatedString()
                .setLanguage(Locale.getDefault().toLanguageTag()).setValue(text));
    }

    protected static Image image(es.renlarel.pass2pay2.form2.json.extend.subclasses.Image image) {
        // Only the image URL is carried over; a form image that hasImage rejects gives null.
        return hasImage(image) ? new Image().setSourceUri(new ImageUri().setUri(image.getImageUrl())) : null;
    }

    /** Sets the fields every object type has under the same names, as the gift card builder does. */
    protected void addCommonFields(Form2 form) {
        // Grouping is written only when hasMatchingGroupingType accepts the form's grouping for
        // its pass type.
        if (hasMatchingGroupingType(form.getPass2pay_type(), form.getGroupingInfo())) {
            objectResource.set("groupingInfo", GroupingInfoBuilder.buildGroupingInfo(form));
        }
        if (hasImage(form.getHeroImage())) {
            objectResource.set("heroImage", image(form.getHeroImage()));
        }
        if (hasMessages(form.getMessages())) {
            List<TextModuleData> modules = new ArrayList<>();
            // Each message becomes a text module whose id is its position in the list as text, so
            // the first is "0".
            for (int i = 0; i < form.getMessages().size(); i++) {
                Message message = form.getMessages().get(i);
                modules.add(new TextModuleData().setHeader(message.getHeader()).setBody(message.getBody()).setId(i + ""));
            }
            objectResource.set("textModulesData", modules);
        }
        if (form.getBarcode() != null && isNotBlank(form.getBarcode().getValue())) {
            Barcode barcode = new Barcode().setType(form.getBarcode().getType()).setValue(form.getBarcode().getValue());
            // For every type except TEXT_ONLY, compared ignoring case, the text under the code is
            // picked by firstNonEmpty from the alternate text and the value.
            if (!"TEXT_ONLY".equalsIgnoreCase(form.getBarcode().getType())) {
                barcode.setAlternateText(BarcodeTextHelper.firstNonEmpty(form.getBarcode().getAlternateText(), form.getBarcode().getValue()));
            }
            objectResource.set("barcode", barcode);
        }
        if (hasLocationEntries(form.getLocations())) {
            List<LatLongPoint> points = new ArrayList<>();
            for (Location l : form.getLocations()) {
                // A coordinate that fails to parse or is null drops only that location. So does
                // one outside latitude -90..90 or longitude -180..180, e.g. latitude 91.
                try {
                    double lat = CoordinateParser.parse(l.getLatitude());
                    double lon = CoordinateParser.parse(l.getLongitude());
                    if (lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180) {
                        points.add(new LatLongPoint().setLatitude(lat).setLongitude(lon));
                    }
                } catch (NumberFormatException | NullPointerException ignored) {
                }
            }
            // The list is set even when every entry was dropped, which leaves locations empty.
            objectResource.set("locations", points);
        }
        if (hasValidTimeInterval(form.getValidTimeInterval())) {
            TimeInterval interval = new TimeInterval();
            if (hasDate(form.getValidTimeInterval().getStart())) {
                interval.setStart(new DateTime().setDate(DateParser.format(form.getValidTimeInterval().getStart().getDate(), true)));
            }
            if (hasDate(form.getValidTimeInterval().getEnd())) {
                interval.setEnd(new DateTime().setDate(DateParser.format(form.getValidTimeInterval().getEnd().getDate(), true)));
            }
            // An interval whose start and end both lack a date is not written.
            if (interval.getStart() != null || interval.getEnd() != null) {
                objectResource.set("validTimeInterval", interval);
            }
        }
    }

    private static String json(GenericJson resource) {
        try {
            // Pretty JSON from Gson, falling back to the resource's own toString when serialising
            // throws.
            return GsonFactory.getDefaultInstance().toPrettyString(resource);
        } catch (Exception e) {
            return resource.toString();
        }
    }

    @Override
    public String createClassSuffix() {
        // The suffix is built from the JSON as it stands at call time, so it only holds fields set
        // before the call.
        return buildPaddedString(json(classResource));
    }

    @Override
    public String createObjectSuffix() {
        return buildPaddedString(json(objectResource));
    }

    @Override
    public void prepareClass() {
        classResource.set("id", getClassId());
        objectResource.set("classId", getClassId());
    }

    @Override
    public void prepareObject() {
        objectResource.set("id", getObjectId());
    }

    /**
     * As the gift card builder: an id that exists is INVALID_ID, only a 404 leads to the insert,
     * other HTTP errors are ERROR, and errors of the insert itself propagate.
     */
    protected static ResultCode insertIfMissing(String id, Probe probe, Insert insert) throws IOException {
        // A normal return from the probe means the id is taken. Only GoogleJsonResponseException
        // is caught, so any other IOException from the probe propagates, like those of the insert.
        try {
            probe.get(id);
            return ResultCode.INVALID_ID;
        } catch (GoogleJsonResponseException e) {
            // E.g. a 404 runs the insert and returns OK, while a 403 returns ERROR without
            // inserting.
            if (e.getStatusCode() == 404) {
                insert.insert();
                return ResultCode.OK;
            }
            return ResultCode.ERROR;
        }
    }
}
