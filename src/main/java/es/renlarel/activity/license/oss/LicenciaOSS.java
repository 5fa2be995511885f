/*
 * Holds one open-source license entry: its name, plus an offset, length and path that
 * OssLicenseLoader.describe uses to produce the description text. Equality, hashing and natural
 * ordering all use the name alone. Two entries with the same name but different offsets are
 * therefore equal and sort together. For Parcelable, fields are written and read in the order
 * name, offset, length, path.
 */
package es.renlarel.activity.license.oss;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LicenseEntry;

/**
 * Licencia de software de código abierto incluida en la aplicación.
 */
public final class LicenciaOSS extends LicenseEntry implements Comparable<LicenciaOSS>, Parcelable {

    private final String name;
    /**
     * Offset and length are exposed only within the package, through package-private getters.
     */
    private final long offset;
    private final int length;
    private final String path;

    static LicenciaOSS create(String name, long offset, int length, String path) {
        return new LicenciaOSS(name, offset, length, path);
    }

    public String getName() {
        return this.name;
    }

    int getLength() {
        return this.length;
    }

    long getOffset() {
        return this.offset;
    }

    public String getPath() {
        return this.path;
    }

    private LicenciaOSS(String name, long offset, int length, String path) {
        this.name = name;
        this.offset = offset;
        this.length = length;
        this.path = path;
    }

    @Override
    public int compareTo(LicenciaOSS another) {
        // Case-sensitive String ordering, so "Zlib" sorts before "apache".
        return this.name.compareTo(another.getName());
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(object instanceof LicenciaOSS)) {
            return false;
        }
        LicenciaOSS that = (LicenciaOSS) object;
        return this.getName().equals(that.getName());
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Name: " + this.name + "\nOffset: " + this.offset + "\nLength: " + this.length + "\nPath: " + this.path;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDescription(Context context) {
        return OssLicenseLoader.describe(context, this);
    }

    /**
     * The read order must match writeToParcel exactly, or the fields come back shifted.
     */
    private LicenciaOSS(Parcel parcel) {
        this.name = parcel.readString();
        this.offset = parcel.readLong();
        this.length = parcel.readInt();
        this.path = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeLong(offset);
        parcel.writeInt(length);
        parcel.writeString(path);
    }

    /**
     * Parcelable needs this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LicenciaOSS> CREATOR =
            new Creator<LicenciaOSS>() {
                @Override
                public LicenciaOSS createFromParcel(Parcel source) {
                    return new LicenciaOSS(source);
                }

                @Override
                public LicenciaOSS[] newArray(int size) {
                    return new LicenciaOSS[size];
                }
            };
}
