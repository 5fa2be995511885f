package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A certificate the app may be signed with: the digest algorithm and the digest (hex, colons
 * allowed).
 */
public final class SignatureEntry implements Serializable {
    @Expose
    @SerializedName("algorithm")
    public String algorithm;
    @Expose
    @SerializedName("digest")
    public String digest;
}
