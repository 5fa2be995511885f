/*
 * Rebuilds saved passes from flat preference entries. A count is stored under PREFIX plus COUNT,
 * and each field of item i is stored under PREFIX plus the field key plus i. loadAll reads the
 * count and then loads items 0 up to count minus 1 in order.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class SavedItemsLoader {

    public static ArrayList<PassData> loadAll(Context context){
        ArrayList<PassData> listData = new ArrayList<>();
        int count= loadCount(context);
        // A missing, zero or negative count returns an empty list. For example, a count of 2 loads
        // items 0 and 1.
        if (count >0){
            for (int i=0;i<count;i++){
                listData.add(loadItem(i,context));
            }
        }
        return listData;
    }

    public static int loadCount(Context context){
        return PreferenceStore2.getInt(SavedItemKeys.PREFIX + SavedItemKeys.COUNT,0,context);
    }

    public static PassData loadItem(int i, Context context){
        String title = PreferenceStore2.getString(SavedItemKeys.PREFIX+SavedItemKeys.TITLE+i,"", context);
        String desc = PreferenceStore2.getString(SavedItemKeys.PREFIX+SavedItemKeys.DESCRIPTION+i,"", context);
        String dateStart = PreferenceStore2.getString(SavedItemKeys.PREFIX+SavedItemKeys.DATE_START+i,"", context);
        String dateEnd = PreferenceStore2.getString(SavedItemKeys.PREFIX+SavedItemKeys.DATE_END+i,"", context);
        // A missing timestamp defaults to "0" and parses to 0. A stored value that is not numeric
        // makes Long.parseLong throw NumberFormatException.
        String timestampCreation = PreferenceStore2.getString(SavedItemKeys.PREFIX+SavedItemKeys.TIMESTAMP_CREATION+i,"0", context);
        String hexcolor = PreferenceStore2.getString(SavedItemKeys.PREFIX+SavedItemKeys.HEX_COLOR+i,"", context);

        return new PassData(title,desc,dateStart,dateEnd,Long.parseLong(timestampCreation),hexcolor);
    }

}
