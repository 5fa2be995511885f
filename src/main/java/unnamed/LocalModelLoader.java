package unnamed;

import android.content.Context;

/**
 * Gives the key of the own-key mode: the one the user saved.
 */
public class LocalModelLoader {
    private final Context context;

    public LocalModelLoader(Context context) {
        this.context = context;
    }

    public String load() {
        return new GptKeyStorage(context).get();
    }
}
