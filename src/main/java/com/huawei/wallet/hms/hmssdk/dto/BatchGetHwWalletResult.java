/*
 * Holds one batch result: the wallet objects in data and the PageInfo describing paging, both set
 * through setters and null until then.
 */
package com.huawei.wallet.hms.hmssdk.dto;

import java.util.List;

public class BatchGetHwWalletResult {
    private List<HwWalletObject> data;
    private PageInfo pageInfo;

    public List<HwWalletObject> getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setData(List<HwWalletObject> data) {
        this.data = data;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
