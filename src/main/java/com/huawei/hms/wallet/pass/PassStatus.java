/*
 * Holds a pass state with its effective and expiry times, all kept as plain strings that are never
 * parsed or checked. It follows the shared pattern of a Builder that fills one instance, a JSON
 * export under the keys state, effectTime and expireTime, and a Parcelable round trip.
 */
package com.huawei.hms.wallet.pass;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import unnamed.JsonMap;

public final class PassStatus implements Parcelable {
    public static final Parcelable.Creator<PassStatus> CREATOR = new Parcelable.Creator<PassStatus>() {
        public PassStatus createFromParcel(Parcel parcel) {
            return new PassStatus(parcel);
        }

        public PassStatus[] newArray(int i) {
            return new PassStatus[i];
        }
    };
    private String effectTime;
    private String expireTime;
    private String state;

    /**
     * Setters write into the enclosing PassStatus, and build() returns that instance rather than a
     * copy.
     */
    @Keep
    public final class Builder {
        private Builder() {
        }

        public PassStatus build() {
            return PassStatus.this;
        }

        public Builder setEffectTime(String str) {
            PassStatus.this.effectTime = str;
            return this;
        }

        public Builder setExpireTime(String str) {
            PassStatus.this.expireTime = str;
            return this;
        }

        public Builder setState(String str) {
            PassStatus.this.state = str;
            return this;
        }
    }

    /**
     * Package-private, so code outside this package gets instances through getBuilder or CREATOR.
     */
    PassStatus() {
    }

    /**
     * Reads state, then effect time, then expiry time, matching the order of writeToParcel.
     */
    protected PassStatus(Parcel parcel) {
        this.state = parcel.readString();
        this.effectTime = parcel.readString();
        this.expireTime = parcel.readString();
    }

    @Keep
    public static Builder getBuilder() {
        return new PassStatus().new Builder();
    }

    public JsonMap toJsonObject() {
        JsonMap json = new JsonMap();
        json.put("state", this.state);
        json.put("effectTime", this.effectTime);
        json.put("expireTime", this.expireTime);
        return json;
    }

    public int describeContents() {
        return 0;
    }

    @Keep
    public String getEffectTime() {
        return this.effectTime;
    }

    @Keep
    public String getExpireTime() {
        return this.expireTime;
    }

    @Keep
    public String getState() {
        return this.state;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.state);
        parcel.writeString(this.effectTime);
        parcel.writeString(this.expireTime);
    }
}
