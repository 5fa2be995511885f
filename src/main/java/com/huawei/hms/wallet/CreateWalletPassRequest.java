/*
 * Holds one content string, which toJson sends under the jwt name, and carries that string across
 * Parcel boundaries. A request is made from the string directly, through the Parcel constructor
 * used by CREATOR, or through getBuilder. WalletPassClient.createWalletPass reads toJson to build
 * its add-pass intent.
 */
package com.huawei.hms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.wallet.b.a;

import unnamed.JsonBuilder;
import unnamed.JsonException;

public class CreateWalletPassRequest extends a {

    private static final String TAG = CreateWalletPassRequest.class.getSimpleName();

    private String content;

    private CreateWalletPassRequest() {
    }

    protected CreateWalletPassRequest(Parcel in) {
        this.content = in.readString();
    }

    @Keep
    public CreateWalletPassRequest(String stringObjList) {
        this.content = stringObjList;
    }

    /**
     * CREATOR rebuilds a request through the Parcel constructor, which reads back the single
     * string that writeToParcel writes, so both must keep the same fields in the same order.
     */
    public static final Parcelable.Creator<CreateWalletPassRequest> CREATOR =
            new Parcelable.Creator<CreateWalletPassRequest>() {
                @Override
                public CreateWalletPassRequest createFromParcel(Parcel in) {
                    return new CreateWalletPassRequest(in);
                }

                @Override
                public CreateWalletPassRequest[] newArray(int size) {
                    return new CreateWalletPassRequest[size];
                }
            };

    @Keep
    public static Builder getBuilder() {
        // Builder is an inner class bound to a newly made request; setContent writes straight into
        // that request, and build returns it rather than a copy, so a later setContent call
        // changes a request that was already built.
        return new CreateWalletPassRequest().new Builder();
    }

    public String toJson() {
        JsonBuilder jb = new JsonBuilder();
        try {
            jb.H("jwt", content);
            jb.H("sdkVersion", "");
        } catch (JsonException e) {
            HMSLog.i(TAG, e.toString());
        }
        return jb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }

    public class Builder {
        private Builder() {
        }

        @Keep
        public Builder setContent(String content) {
            CreateWalletPassRequest.this.content = content;
            return this;
        }

        @Keep
        public CreateWalletPassRequest build() {
            return CreateWalletPassRequest.this;
        }
    }
}
