/*
 * Paging details: a nextSession string and a page size that is 0 until set.
 */
package com.huawei.wallet.hms.hmssdk.dto;

public class PageInfo {
    private String nextSession;
    private int pageSize;

    public String getNextSession() {
        return nextSession;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setNextSession(String nextSession) {
        this.nextSession = nextSession;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
