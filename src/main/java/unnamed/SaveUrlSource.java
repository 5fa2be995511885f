package unnamed;

import android.content.Context;

/**
 * A saved pass that can give the link which adds it to a wallet.
 */
public interface SaveUrlSource {
    String getSaveUrl(Context context);
}
