/*
 * Wraps the "dialogs" JSON array as a serializable list of RemoteDialogJSON; getDialogs returns
 * null when the key was absent.
 */
package es.renlarel.json.dialog;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ContainerRemoteDialogJSON implements Serializable {

    @SerializedName("dialogs")
    @Expose
    private List<RemoteDialogJSON> dialogs;


    public List<RemoteDialogJSON> getDialogs() {
        return dialogs;
    }

    public void setDialogs(List<RemoteDialogJSON> dialogs) {
        this.dialogs = dialogs;
    }
}
