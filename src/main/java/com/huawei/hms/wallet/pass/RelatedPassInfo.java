/*
 * Refers to another pass by a type id and an id, exports them to JSON under "typeId" and "id", and
 * parcels them through its own CREATOR and writeToParcel.
 */
package com.huawei.hms.wallet.pass;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.huawei.hms.wallet.common.BaseParcelable;

import unnamed.JsonMap;

public class RelatedPassInfo extends BaseParcelable {
    public static final Parcelable.Creator<RelatedPassInfo> CREATOR = new Parcelable.Creator<RelatedPassInfo>() {
        public RelatedPassInfo createFromParcel(Parcel parcel) {
            return new RelatedPassInfo(parcel);
        }

        public RelatedPassInfo[] newArray(int i) {
            return new RelatedPassInfo[i];
        }
    };
    private String id;
    private String typeId;

    /**
     * Reads typeId before id, matching writeToParcel.
     */
    protected RelatedPassInfo(Parcel parcel) {
        this.typeId = parcel.readString();
        this.id = parcel.readString();
    }

    /**
     * Unlike the other pass parts it has no Builder; both values come straight from this
     * constructor.
     */
    @Keep
    public RelatedPassInfo(String typeId, String id) {
        this.typeId = typeId;
        this.id = id;
    }

    public JsonMap toJsonObject() {
        JsonMap json = new JsonMap();
        json.put("typeId", this.typeId);
        json.put("id", this.id);
        return json;
    }

    @Keep
    public String getId() {
        return this.id;
    }

    @Keep
    public String getTypeId() {
        return this.typeId;
    }

    /**
     * Replaces typeId, and setPassId below replaces id, so these setters change the same two
     * fields that the constructor filled.
     */
    @Keep
    public void setPassClassId(String str) {
        this.typeId = str;
    }

    @Keep
    public void setPassId(String str) {
        this.id = str;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.typeId);
        parcel.writeString(this.id);
    }
}
