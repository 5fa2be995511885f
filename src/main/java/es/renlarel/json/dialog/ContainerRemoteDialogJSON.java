package es.renlarel.json.dialog;

import java.io.Serializable;
import java.util.List;

import unnamed.rm3;
import unnamed.xz0;

public class ContainerRemoteDialogJSON implements Serializable {

    @rm3("dialogs")
    @xz0
    private List<RemoteDialogJSON> dialogs;


    /**
     * Null when the JSON has no "dialogs" entry. The items are not validated here.
     */
    public List<RemoteDialogJSON> getDialogs() {
        return dialogs;
    }

    public void setDialogs(List<RemoteDialogJSON> dialogs) {
        this.dialogs = dialogs;
    }
}
