/*
 * Keeps a newest-first list of at most 20 Image objects in a preferences store, saving one JSON
 * string per index plus a size count. addToHistory loads the whole list, puts the new image at the
 * front, trims the tail and saves every entry back.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Image;

import java.util.ArrayList;

public class ImageHistory {
    public static void addToHistory(Image image, Context context) {
        ArrayList<Image> history = ImageHistory.loadHistory(context);
        history.add(0, image);
        // Trimming from the end drops the oldest entries first. For example, 20 stored images plus
        // 1 new one make 21, and a single removal leaves 20.
        while(history.size() > 20) {
            history.remove(history.size() - 1);
        }
        ImageHistory.saveHistory(history, context);
    }

    public static ArrayList<Image> loadHistory(Context context) {
        ArrayList<Image> history = new ArrayList<>();
        PreferencesStore preferencesStore = new PreferencesStore("UnsplashImagehistory", context);
        int size = preferencesStore.getInt("size", 0);
        if(size > 0) {
            for(int index = 0; index < size; ++index) {
                try {
                    // A missing entry defaults to "{}", and any entry that fails to parse is
                    // skipped, so the returned list can be shorter than the stored size.
                    Image image = new Gson().fromJson(preferencesStore.getString("es/devtr/pass2pay2/Image/" + index, "{}"), Image.class);
                    if(image != null) {
                        history.add(image);
                    }
                }
                catch(Exception ignored) {
                }
            }
        }
        return history;
    }

    public static void saveHistory(ArrayList<Image> history, Context context) {
        PreferencesStore preferencesStore = new PreferencesStore("UnsplashImagehistory", context);
        // Keys beyond the new size are left in place, but loadHistory reads only up to size, so
        // those entries are ignored.
        preferencesStore.setInt("size", history.size());
        if(!history.isEmpty()) {
            for(int index = 0; index < history.size(); ++index) {
                preferencesStore.setString("es/devtr/pass2pay2/Image/" + index, history.get(index).getJSON());
            }
        }
    }
}
