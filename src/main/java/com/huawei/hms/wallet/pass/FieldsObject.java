/*
 * Groups the content of a pass and turns it into one nested JsonMap for a pass document's fields
 * section: the append, common, image, message, text and url field lists, locations, related pass
 * references, a barcode, a status and a currency code. PassObject.toJson fills it through the
 * Builder and then calls toJsonObject, which hands each list to a helper that converts every
 * element with that element's own toJsonObject into a JsonList. It is also Parcelable, writing its
 * parts in a fixed order that the Parcel constructor reads back.
 */
package com.huawei.hms.wallet.pass;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.JsonList;
import unnamed.JsonMap;

public final class FieldsObject implements Parcelable {
    public static final Parcelable.Creator<FieldsObject> CREATOR = new Parcelable.Creator<FieldsObject>() {
        public FieldsObject createFromParcel(Parcel parcel) {
            return new FieldsObject(parcel);
        }

        public FieldsObject[] newArray(int i) {
            return new FieldsObject[i];
        }
    };
    private List<AppendField> appendFields;
    private BarCode barCode;
    private ArrayList<CommonField> commonFields;
    private String currencyCode;
    private ArrayList<AppendField> imageList;
    private ArrayList<Location> locationList;
    private ArrayList<AppendField> messageList;
    private ArrayList<RelatedPassInfo> relatedPassIds;
    private PassStatus status;
    private ArrayList<AppendField> textList;
    private ArrayList<AppendField> urlList;

    /**
     * The add methods append with addAll to the lists made in the constructor, so repeated calls
     * accumulate rather than replace. A null collection makes ArrayList.addAll throw
     * NullPointerException.
     */
    public final class Builder {
        private Builder() {
        }

        public Builder addAppendFields(Collection<AppendField> collection) {
            FieldsObject.this.appendFields.addAll(collection);
            return this;
        }

        public Builder addCommonFields(Collection<CommonField> collection) {
            FieldsObject.this.commonFields.addAll(collection);
            return this;
        }

        public Builder addImageList(Collection<AppendField> collection) {
            FieldsObject.this.imageList.addAll(collection);
            return this;
        }

        public Builder addLocationList(Collection<Location> collection) {
            FieldsObject.this.locationList.addAll(collection);
            return this;
        }

        public Builder addMessageList(Collection<AppendField> collection) {
            FieldsObject.this.messageList.addAll(collection);
            return this;
        }

        public Builder addRelatedPassIds(Collection<RelatedPassInfo> collection) {
            FieldsObject.this.relatedPassIds.addAll(collection);
            return this;
        }

        public Builder addTextList(Collection<AppendField> collection) {
            FieldsObject.this.textList.addAll(collection);
            return this;
        }

        public Builder addUrlList(Collection<AppendField> collection) {
            FieldsObject.this.urlList.addAll(collection);
            return this;
        }

        public FieldsObject build() {
            return FieldsObject.this;
        }

        public Builder setBarCode(BarCode barCode) {
            FieldsObject.this.barCode = barCode;
            return this;
        }

        public Builder setCurrencyCode(String str) {
            FieldsObject.this.currencyCode = str;
            return this;
        }

        public Builder setStatus(PassStatus passStatus) {
            FieldsObject.this.status = passStatus;
            return this;
        }
    }

    /**
     * Every list starts empty, which lets the Builder call addAll and lets toJsonObject iterate
     * without null checks. barCode, status and currencyCode stay null until they are set.
     */
    FieldsObject() {
        this.relatedPassIds = new ArrayList<>();
        this.locationList = new ArrayList<>();
        this.commonFields = new ArrayList<>();
        this.appendFields = new ArrayList<>();
        this.messageList = new ArrayList<>();
        this.imageList = new ArrayList<>();
        this.textList = new ArrayList<>();
        this.urlList = new ArrayList<>();
    }

    /**
     * Read order mirrors writeToParcel: related passes, locations, barcode, common fields, then
     * the four AppendField lists in message, image, text, url order, then the currency code. A
     * change to either method must be made in both.
     */
    protected FieldsObject(Parcel parcel) {
        this.relatedPassIds = parcel.createTypedArrayList(RelatedPassInfo.CREATOR);
        this.locationList = parcel.createTypedArrayList(Location.CREATOR);
        // BarCode's class loader is passed so the parcel can resolve the barcode's class. A
        // barcode written as null comes back as null.
        this.barCode = (BarCode) parcel.readParcelable(BarCode.class.getClassLoader());
        this.commonFields = parcel.createTypedArrayList(CommonField.CREATOR);
        // One creator serves all four AppendField lists, because each list is decoded
        // independently.
        Parcelable.Creator<AppendField> creator = AppendField.CREATOR;
        this.messageList = parcel.createTypedArrayList(creator);
        this.imageList = parcel.createTypedArrayList(creator);
        this.textList = parcel.createTypedArrayList(creator);
        this.urlList = parcel.createTypedArrayList(creator);
        this.currencyCode = parcel.readString();
        // The parcel carries no append fields, so an empty list is set here to keep
        // getAppendFields and toJsonObject from meeting null.
        this.appendFields = new ArrayList<>();
    }

    public static Builder getBuilder() {
        return new FieldsObject().new Builder();
    }

    public ArrayList<RelatedPassInfo> getRelatedPassIds() {
        return this.relatedPassIds;
    }

    /**
     * Converts the entries in index order; an empty list gives an empty JsonList, and a null entry
     * would throw on its toJsonObject call.
     */
    public JsonList relatedPassesToJson(ArrayList<RelatedPassInfo> arrayList) {
        JsonList jsonArray = new JsonList();
        for (int i = 0; i < arrayList.size(); i++) {
            jsonArray.add(arrayList.get(i).toJsonObject());
        }
        return jsonArray;
    }

    /**
     * Takes List rather than ArrayList so it serves both the appendFields list and the four
     * ArrayList<AppendField> lists.
     */
    public JsonList appendFieldsToJson(List<AppendField> list) {
        JsonList jsonArray = new JsonList();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.add(list.get(i).toJsonObject());
        }
        return jsonArray;
    }

    public ArrayList<Location> getLocationList() {
        return this.locationList;
    }

    public JsonList locationsToJson(ArrayList<Location> arrayList) {
        JsonList jsonArray = new JsonList();
        for (int i = 0; i < arrayList.size(); i++) {
            jsonArray.add(arrayList.get(i).toJsonObject());
        }
        return jsonArray;
    }

    public BarCode getBarCode() {
        return this.barCode;
    }

    public JsonList commonFieldsToJson(ArrayList<CommonField> arrayList) {
        JsonList jsonArray = new JsonList();
        for (int i = 0; i < arrayList.size(); i++) {
            jsonArray.add(arrayList.get(i).toJsonObject());
        }
        return jsonArray;
    }

    public PassStatus getStatus() {
        return this.status;
    }

    public int describeContents() {
        return 0;
    }

    public ArrayList<CommonField> getCommonFields() {
        return this.commonFields;
    }

    public List<AppendField> getAppendFields() {
        return this.appendFields;
    }

    public ArrayList<AppendField> getMessageList() {
        return this.messageList;
    }

    public ArrayList<AppendField> getImageList() {
        return this.imageList;
    }

    public ArrayList<AppendField> getTextList() {
        return this.textList;
    }

    public ArrayList<AppendField> getUrlList() {
        return this.urlList;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    /**
     * Every list key is always present, as an empty array when nothing was added, while barCode
     * and status are put as null when unset. For example, an object with two text entries and
     * nothing else yields a textList of two objects and empty arrays for the other seven lists.
     */
    public JsonMap toJsonObject() {
        JsonMap json = new JsonMap();
        json.put("currencyCode", getCurrencyCode());
        json.put("appendFields", appendFieldsToJson(getAppendFields()));
        json.put("urlList", appendFieldsToJson(getUrlList()));
        json.put("textList", appendFieldsToJson(getTextList()));
        json.put("imageList", appendFieldsToJson(getImageList()));
        json.put("messageList", appendFieldsToJson(getMessageList()));
        json.put("relatedPassIds", relatedPassesToJson(getRelatedPassIds()));
        json.put("commonFields", commonFieldsToJson(getCommonFields()));
        json.put("locationList", locationsToJson(getLocationList()));
        json.put("barCode", getBarCode() == null ? null : getBarCode().toJsonObject());
        json.put("status", getStatus() == null ? null : getStatus().toJsonObject());
        return json;
    }

    /**
     * Defines the layout that the Parcel constructor reads; the flags argument is passed on only
     * to the barcode.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.relatedPassIds);
        parcel.writeTypedList(this.locationList);
        parcel.writeParcelable(this.barCode, i);
        parcel.writeTypedList(this.commonFields);
        parcel.writeTypedList(this.messageList);
        parcel.writeTypedList(this.imageList);
        parcel.writeTypedList(this.textList);
        parcel.writeTypedList(this.urlList);
        parcel.writeString(this.currencyCode);
    }
}
