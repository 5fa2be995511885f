/*
 * Holds one key, label and value string triple for a pass's common fields. It uses the same
 * Builder, JSON export and Parcelable pattern as AppendField and writes the same three JSON keys.
 */
package com.huawei.hms.wallet.pass;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import unnamed.JsonMap;

public class CommonField implements Parcelable {
    public static final Parcelable.Creator<CommonField> CREATOR = new Parcelable.Creator<CommonField>() {
        public CommonField createFromParcel(Parcel parcel) {
            return new CommonField(parcel);
        }

        public CommonField[] newArray(int i) {
            return new CommonField[i];
        }
    };
    private String key;
    private String label;
    private String value;

    /**
     * Setters write into the enclosing CommonField, and build() hands back that same instance.
     */
    @Keep
    public final class Builder {
        private Builder() {
        }

        public CommonField build() {
            return CommonField.this;
        }

        public Builder setKey(String str) {
            CommonField.this.key = str;
            return this;
        }

        public Builder setLabel(String str) {
            CommonField.this.label = str;
            return this;
        }

        public Builder setValue(String str) {
            CommonField.this.value = str;
            return this;
        }
    }

    public CommonField() {
    }

    /**
     * Reads key, value, label to mirror writeToParcel. This order differs from AppendField's
     * label, value, key, so parcels of the two classes cannot be read as each other even though
     * they hold the same fields.
     */
    protected CommonField(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
        this.label = parcel.readString();
    }

    @Keep
    public static Builder getBuilder() {
        // A new outer instance is created so the inner Builder has an object to fill.
        return new CommonField().new Builder();
    }

    public JsonMap toJsonObject() {
        JsonMap json = new JsonMap();
        json.put("key", this.key);
        json.put("label", this.label);
        json.put("value", this.value);
        return json;
    }

    public int describeContents() {
        return 0;
    }

    @Keep
    public String getKey() {
        return this.key;
    }

    @Keep
    public String getLabel() {
        return this.label;
    }

    @Keep
    public String getValue() {
        return this.value;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
        parcel.writeString(this.label);
    }
}
