/*
 * Describes a pass barcode by its text, type and value strings, using the same pattern as the
 * other pass parts: a Builder that fills one instance, a JsonMap export and a Parcelable round
 * trip. The type is a free string that is never checked; the two constants name the codabar and QR
 * code values a caller can pass to setType.
 */
package com.huawei.hms.wallet.pass;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import unnamed.JsonMap;

public final class BarCode implements Parcelable {
    @Keep
    public static final String BARCODE_TYPE_CODABAR = "codabar";

    @Keep
    public static final String BARCODE_TYPE_QR_CODE = "qrCode";
    public static final Parcelable.Creator<BarCode> CREATOR = new Parcelable.Creator<BarCode>() {
        public BarCode createFromParcel(Parcel parcel) {
            return new BarCode(parcel);
        }

        public BarCode[] newArray(int i) {
            return new BarCode[i];
        }
    };
    private String text;
    private String type;
    private String value;

    /**
     * Each setter writes into the enclosing BarCode, and build() returns that instance rather than
     * a copy, so later setter calls still change an already built barcode.
     */
    @Keep
    public final class Builder {
        private Builder() {
        }

        public BarCode build() {
            return BarCode.this;
        }

        public Builder setText(String str) {
            BarCode.this.text = str;
            return this;
        }

        public Builder setType(String str) {
            BarCode.this.type = str;
            return this;
        }

        public Builder setValue(String str) {
            BarCode.this.value = str;
            return this;
        }
    }

    public BarCode() {
    }

    /**
     * Reads text, type and value in the same order writeToParcel writes them; the two methods must
     * change together.
     */
    protected BarCode(Parcel parcel) {
        this.text = parcel.readString();
        this.type = parcel.readString();
        this.value = parcel.readString();
    }

    @Keep
    public static Builder getBuilder() {
        return new BarCode().new Builder();
    }

    /**
     * Each of the three keys is put whether or not its setter was ever called, because no setter
     * is required before export.
     */
    public JsonMap toJsonObject() {
        JsonMap json = new JsonMap();
        json.put("text", this.text);
        json.put("type", this.type);
        json.put("value", this.value);
        return json;
    }

    public int describeContents() {
        return 0;
    }

    @Keep
    public String getText() {
        return this.text;
    }

    @Keep
    public String getType() {
        return this.type;
    }

    @Keep
    public String getValue() {
        return this.value;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeString(this.type);
        parcel.writeString(this.value);
    }
}
