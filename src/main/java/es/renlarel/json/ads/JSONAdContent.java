/*
 * Holds one ad entry read from JSON, with each field tied to its JSON key by the Gson annotations
 * and exposed through bb's getters. The numeric fields are boxed so that an absent key stays null,
 * and every numeric getter turns that null into 0.
 */
package es.renlarel.json.ads;

import unnamed.bb;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class JSONAdContent implements bb {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("info")
    @Expose
    private String info;

    @SerializedName("priority")
    @Expose
    private Integer priority;

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("time_after")
    @Expose
    private Integer timeAfter;

    @SerializedName("time_before")
    @Expose
    private Integer timeBefore;

    @Override
    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public int getPriority() {
        // For example, an entry with no "priority" key gives 0 here instead of failing while
        // unboxing null.
        if(priority == null) return 0;
        return priority;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public int getTimeAfter() {
        if(timeAfter == null) return 0;
        return timeAfter;
    }

    @Override
    public int getTimeBefore() {
        if(timeBefore == null) return 0;
        return timeBefore;
    }
}
