/*
 * Holds a grouping id and a sort index that Gson maps to JSON keys of the same names.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupingInfo {
    @SerializedName("groupingId")
    @Expose
    private String groupingId;
    /**
     * This is a primitive int, so it reads 0 when the JSON lacks the key, and an absent index
     * cannot be told apart from an explicit 0.
     */
    @SerializedName("sortIndex")
    @Expose
    private int sortIndex;

    public String getGroupingId() {
        return groupingId;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setGroupingId(String groupingId) {
        this.groupingId = groupingId;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
