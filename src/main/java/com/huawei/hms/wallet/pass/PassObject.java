/*
 * Top-level pass description that callers assemble through its Builder and turn into a JSON string
 * with toJson. It holds the pass identifiers (type, style, organization pass id and serial number)
 * next to the same content fields that FieldsObject carries. toJson copies that content into a
 * fresh FieldsObject, nests its JsonMap under "fields", and adds the identifiers and a fixed
 * format version at the top level. Unlike the part classes it is not Parcelable.
 */
package com.huawei.hms.wallet.pass;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.JsonFormatException;
import unnamed.JsonMap;

public final class PassObject {
    private ArrayList<AppendField> appendFields;
    private BarCode barCode;
    private ArrayList<CommonField> commonFields;
    private String currencyCode;
    private ArrayList<AppendField> imageList;
    private ArrayList<Location> locationList;
    private ArrayList<AppendField> messageList;
    private String organizationPassId;
    private String passStyleIdentifier;
    private String passTypeIdentifier;
    private ArrayList<RelatedPassInfo> relatedPassIds;
    private String serialNumber;
    private PassStatus status;
    private ArrayList<AppendField> textList;
    private ArrayList<AppendField> urlList;

    /**
     * Setters and add methods write into the enclosing PassObject, and build() returns it, so one
     * builder yields one shared instance; the add methods append, so calling addTextList twice
     * keeps both batches.
     */
    @Keep
    public final class Builder {
        private Builder() {
        }

        @Keep
        public Builder addAppendFields(Collection<AppendField> collection) {
            PassObject.this.appendFields.addAll(collection);
            return this;
        }

        @Keep
        public Builder addCommonFields(Collection<CommonField> collection) {
            PassObject.this.commonFields.addAll(collection);
            return this;
        }

        @Keep
        public Builder addImageList(Collection<AppendField> collection) {
            PassObject.this.imageList.addAll(collection);
            return this;
        }

        @Keep
        public Builder addLocationList(Collection<Location> collection) {
            PassObject.this.locationList.addAll(collection);
            return this;
        }

        @Keep
        public Builder addMessageList(Collection<AppendField> collection) {
            PassObject.this.messageList.addAll(collection);
            return this;
        }

        @Keep
        public Builder addRelatedPassIds(Collection<RelatedPassInfo> collection) {
            PassObject.this.relatedPassIds.addAll(collection);
            return this;
        }

        @Keep
        public Builder addTextList(Collection<AppendField> collection) {
            PassObject.this.textList.addAll(collection);
            return this;
        }

        @Keep
        public Builder addUrlList(Collection<AppendField> collection) {
            PassObject.this.urlList.addAll(collection);
            return this;
        }

        @Keep
        public PassObject build() {
            return PassObject.this;
        }

        @Keep
        public Builder setBarCode(BarCode barCode) {
            PassObject.this.barCode = barCode;
            return this;
        }

        @Keep
        public Builder setCurrencyCode(String str) {
            PassObject.this.currencyCode = str;
            return this;
        }

        @Keep
        public Builder setOrganizationPassId(String str) {
            PassObject.this.organizationPassId = str;
            return this;
        }

        @Keep
        public Builder setPassStyleIdentifier(String str) {
            PassObject.this.passStyleIdentifier = str;
            return this;
        }

        @Keep
        public Builder setPassTypeIdentifier(String str) {
            PassObject.this.passTypeIdentifier = str;
            return this;
        }

        @Keep
        public Builder setSerialNumber(String str) {
            PassObject.this.serialNumber = str;
            return this;
        }

        @Keep
        public Builder setStatus(PassStatus passStatus) {
            PassObject.this.status = passStatus;
            return this;
        }
    }

    /**
     * The lists start empty so the Builder's addAll calls and the size checks in toJson need no
     * null handling; the strings, barCode and status stay null until set.
     */
    public PassObject() {
        this.relatedPassIds = new ArrayList<>();
        this.locationList = new ArrayList<>();
        this.commonFields = new ArrayList<>();
        this.appendFields = new ArrayList<>();
        this.messageList = new ArrayList<>();
        this.imageList = new ArrayList<>();
        this.textList = new ArrayList<>();
        this.urlList = new ArrayList<>();
    }

    @Keep
    public static Builder getBuilder() {
        return new PassObject().new Builder();
    }

    @Keep
    public ArrayList<AppendField> getAppendFields() {
        return this.appendFields;
    }

    @Keep
    public BarCode getBarCode() {
        return this.barCode;
    }

    @Keep
    public ArrayList<CommonField> getCommonField() {
        return this.commonFields;
    }

    @Keep
    public String getCurrencyCode() {
        return this.currencyCode;
    }

    @Keep
    public ArrayList<AppendField> getImageList() {
        return this.imageList;
    }

    @Keep
    public ArrayList<Location> getLocationList() {
        return this.locationList;
    }

    @Keep
    public ArrayList<AppendField> getMessageList() {
        return this.messageList;
    }

    @Keep
    public String getOrganizationPassId() {
        return this.organizationPassId;
    }

    @Keep
    public String getPassStyleIdentifier() {
        return this.passStyleIdentifier;
    }

    @Keep
    public String getPassTypeIdentifier() {
        return this.passTypeIdentifier;
    }

    @Keep
    public ArrayList<RelatedPassInfo> getRelatedPassIds() {
        return this.relatedPassIds;
    }

    @Keep
    public String getSerialNumber() {
        return this.serialNumber;
    }

    @Keep
    public PassStatus getStatus() {
        return this.status;
    }

    @Keep
    public ArrayList<AppendField> getTextList() {
        return this.textList;
    }

    @Keep
    public ArrayList<AppendField> getUrlList() {
        return this.urlList;
    }

    @Keep
    public String toJson() {
        // A new FieldsObject is filled on each call, so the output reflects the lists at call time
        // and repeated calls do not build up duplicate entries.
        FieldsObject.Builder builder = FieldsObject.getBuilder();
        // Empty lists are skipped, but FieldsObject's lists already start empty, so skipping does
        // not change the output; a non-empty list is copied element by element into FieldsObject's
        // own list.
        if (this.relatedPassIds.size() > 0) {
            builder.addRelatedPassIds(this.relatedPassIds);
        }
        if (this.barCode != null) {
            builder.setBarCode(this.barCode);
        }
        if (this.commonFields.size() > 0) {
            builder.addCommonFields(this.commonFields);
        }
        if (this.appendFields.size() > 0) {
            builder.addAppendFields(this.appendFields);
        }
        if (this.messageList.size() > 0) {
            builder.addMessageList(this.messageList);
        }
        if (this.imageList.size() > 0) {
            builder.addImageList(this.imageList);
        }
        if (this.textList.size() > 0) {
            builder.addTextList(this.textList);
        }
        if (this.urlList.size() > 0) {
            builder.addUrlList(this.urlList);
        }
        if (this.status != null) {
            builder.setStatus(this.status);
        }
        if (this.locationList.size() > 0) {
            builder.addLocationList(this.locationList);
        }
        // Set unconditionally, so an unset currency code reaches FieldsObject.toJsonObject as
        // null.
        builder.setCurrencyCode(this.currencyCode);
        // For example, a pass with serial number "A1" and one text entry gives a top-level map of
        // formatVersion, the four identifiers and a fields map whose textList holds one object and
        // whose other lists are empty.
        JsonMap json = new JsonMap();
        try {
            // The format version is a fixed literal and does not come from any field.
            json.put("formatVersion", "10.0");
            json.put("passTypeIdentifier", this.passTypeIdentifier);
            json.put("passStyleIdentifier", this.passStyleIdentifier);
            json.put("organizationPassId", this.organizationPassId);
            json.put("serialNumber", this.serialNumber);
            json.put("fields", builder.build().toJsonObject());
            return json.toString();
        } catch (JsonFormatException unused) {
            return "";
        }
    }
}
