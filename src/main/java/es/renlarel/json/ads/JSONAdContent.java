package es.renlarel.json.ads;

import unnamed.bb;
import unnamed.rm3;
import unnamed.xz0;

/**
 * Ad block read from JSON. Numeric fields missing from the input come back as 0, never null.
 */
public class JSONAdContent implements bb {

    @rm3("code")
    @xz0
    private String code;

    @rm3("info")
    @xz0
    private String info;

    @rm3("priority")
    @xz0
    private Integer priority;

    @rm3("tag")
    @xz0
    private String tag;

    @rm3("time_after")
    @xz0
    private Integer timeAfter;

    @rm3("time_before")
    @xz0
    private Integer timeBefore;

    @Override
    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * For example, a block without "priority" reports 0, the same as an explicit 0.
     */
    @Override
    public int getPriority() {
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
