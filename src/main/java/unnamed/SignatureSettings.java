/*
 * Settings read through Gson under the snake_case names in @SerializedName, holding two optional
 * flags and three optional lists of SignatureEntry. getSignatures merges the lists into one new
 * list, and isErrorUiActive treats an absent flag as true.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SignatureSettings implements Serializable {

    @SerializedName("error_ui_cancelable")
    @Expose
    private Boolean errorUiCancelable;
    @SerializedName("error_ui_active")
    @Expose
    private Boolean errorUiActive;
    @SerializedName("signatures_store")
    @Expose
    private List<SignatureEntry> signaturesStore;
    @SerializedName("signatures_upload")
    @Expose
    private List<SignatureEntry> signaturesUpload;
    @SerializedName("signatures_debug")
    @Expose
    private List<SignatureEntry> signaturesDebug;

    public static final Companion COMPANION = new Companion(null);

    /**
     * Order is debug, then upload, then store; null or empty lists are skipped and duplicates are
     * kept, so debug [A], upload null and store [B, A] give [A, B, A].
     */
    public final List<SignatureEntry> getSignatures() {
        int nonEmpty;
        // A fresh list is built on each call, so changing the result does not alter the stored
        // lists.
        ArrayList<SignatureEntry> arrayList = new ArrayList<SignatureEntry>();
        List<SignatureEntry> list = this.signaturesDebug;
        if (list == null || list.isEmpty()) {
            nonEmpty = 0;
        } else {
            nonEmpty = 1;
        }
        if (nonEmpty != 0) {
            arrayList.addAll(new ArrayList<>(this.signaturesDebug));
        }
        list = this.signaturesUpload;
        if (list == null || list.isEmpty()) {
            nonEmpty = 0;
        } else {
            nonEmpty = 1;
        }
        if (nonEmpty != 0) {
            arrayList.addAll(new ArrayList<>(this.signaturesUpload));
        }
        list = this.signaturesStore;
        if (list == null || list.isEmpty()) {
            nonEmpty = 0;
        } else {
            nonEmpty = 1;
        }
        if (nonEmpty != 0) {
            arrayList.addAll(new ArrayList<>(this.signaturesStore));
        }
        return arrayList;
    }

    public final boolean isErrorUiActive() {
        Boolean active = this.errorUiActive;
        if (active == null) {
            // A missing value counts as active, so the error UI is shown unless the setting is
            // explicitly false.
            return true;
        }
        return active;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
