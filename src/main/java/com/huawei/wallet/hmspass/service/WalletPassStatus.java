/*
 * Carries a pass identifier and its status string across a Binder boundary as a Parcelable. The
 * CREATOR rebuilds instances through the protected Parcel constructor, and the two getters expose
 * the fields read from the parcel.
 */
package com.huawei.wallet.hmspass.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

public class WalletPassStatus implements Parcelable {
    public static final Creator<WalletPassStatus> CREATOR = new Creator<WalletPassStatus>() {

        // createFromParcel and newArray delegate to these two helpers; newPassArray returns an
        // array of i null slots for the framework to fill.
        public WalletPassStatus createPass(Parcel parcel) {
            return new WalletPassStatus(parcel);
        }

        public WalletPassStatus[] newPassArray(int i) {
            return new WalletPassStatus[i];
        }

        @Override // android.os.Parcelable.Creator
        public WalletPassStatus[] newArray(int i) {
            return newPassArray(i);
        }

        @Override // android.os.Parcelable.Creator
        public WalletPassStatus createFromParcel(Parcel parcel) {
            return createPass(parcel);
        }
    };
    private String passId;
    private String status;

    /**
     * Fields must be read in the same order writeToParcel writes them, passId then status, or the
     * two strings come back swapped.
     */
    protected WalletPassStatus(Parcel parcel) {
        this.passId = parcel.readString();
        this.status = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.passId);
        parcel.writeString(this.status);
    }

    @Keep
    public String getStatus() {
        return this.status;
    }

    @Keep
    public String getPassId() {
        return this.passId;
    }
}
