/*
 * Holds one key, label and value string triple for a pass. Callers fill it through the inner
 * Builder, toJsonObject exports it as a JsonMap under the keys "key", "label" and "value", and it
 * crosses Android IPC as a Parcelable through CREATOR and writeToParcel.
 */
package com.huawei.hms.wallet.pass;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import unnamed.JsonMap;

public class AppendField implements Parcelable {

    private String key;

    private String label;

    private String value;

    /**
     * Builder is an inner class that writes straight into the enclosing AppendField, so build()
     * returns that same object, and any setter called after build() still changes it.
     */
    @Keep
    public final class Builder {
        private Builder() {
        }

        public AppendField build() {
            return AppendField.this;
        }

        public Builder setKey(String str) {
            AppendField.this.key = str;
            return this;
        }

        public Builder setLabel(String str) {
            AppendField.this.label = str;
            return this;
        }

        public Builder setValue(String str) {
            AppendField.this.value = str;
            return this;
        }
    }

    public AppendField() {
    }

    /**
     * Reads label, then value, then key, in exactly the order writeToParcel writes them; changing
     * one order without the other would swap the fields on the receiving side.
     */
    protected AppendField(Parcel parcel) {
        this.label = parcel.readString();
        this.value = parcel.readString();
        this.key = parcel.readString();
    }

    @Keep
    public static Builder getBuilder() {
        // An inner Builder needs an outer instance, so a fresh AppendField is created first and
        // the new builder is bound to it.
        return new AppendField().new Builder();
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
        parcel.writeString(this.label);
        parcel.writeString(this.value);
        parcel.writeString(this.key);
    }

    public static final Parcelable.Creator<AppendField> CREATOR = new Parcelable.Creator<AppendField>() {
        public AppendField createFromParcel(Parcel parcel) {
            return new AppendField(parcel);
        }

        public AppendField[] newArray(int i) {
            return new AppendField[i];
        }
    };
}
