/*
 * Pairs the offers to add with the offers to delete for one update.
 */
package com.huawei.wallet.hms.hmssdk.dto;

import java.util.ArrayList;
import java.util.List;

public class LinkedOfferInstanceIds {
    /**
     * 待添加的offer信息
     */
    private List<Offer> addOffers;

    /**
     * 待删除的offer信息
     */
    private List<Offer> deleteOffers;

    /**
     * Both lists start empty, not null, so callers can add offers at once; the setters can still
     * replace either list with null.
     */
    public LinkedOfferInstanceIds() {
        this.addOffers = new ArrayList<>();
        this.deleteOffers = new ArrayList<>();
    }

    public List<Offer> getAddOffers() {
        return addOffers;
    }

    public List<Offer> getDeleteOffers() {
        return deleteOffers;
    }

    public void setAddOffers(List<Offer> addOffers) {
        this.addOffers = addOffers;
    }

    public void setDeleteOffers(List<Offer> deleteOffers) {
        this.deleteOffers = deleteOffers;
    }
}
