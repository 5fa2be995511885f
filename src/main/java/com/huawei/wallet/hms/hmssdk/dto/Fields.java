/*
 * Plain holder for the grouped values of a pass. Every field starts as null because none has an
 * initialiser, so a getter returns null until its setter is called. Setters store the given
 * reference as is and getters return that same reference, so a list changed by a caller after
 * setting it, or after getting it, changes this object too. Most groups are lists of ValueObject,
 * while the barcode, the status, the country code and the source identifiers are single values.
 */
package com.huawei.wallet.hms.hmssdk.dto;

import java.util.List;

/**
 * 分类的属性列表值，用于创建卡券时的属性（fields）字段
 */
public class Fields {
    /**
     * 附加的列表值
     */
    private List<ValueObject> appendFields;

    /**
     * 条码
     */
    private BarCode barCode;

    /**
     * 常规字段
     */
    private List<ValueObject> commonFields;

    /**
     * 国家码
     */
    private String countryCode;

    /**
     * 图像列表
     */
    private List<ValueObject> imageList;

    /**
     * 标识是否为用户自定义的
     */
    private String isUserDiy;

    /**
     * 国际化字段
     */
    private List<Localized> localized;

    /**
     * 位置列表
     */
    private List<Location> locationList;

    /**
     * 消息列表
     */
    private List<ValueObject> messageList;

    /**
     * 相关passid列表
     */
    private List<RelatedPassId> relatedPassIds;

    /**
     * 源passId
     */
    private String srcPassIdentifier;

    /**
     * 源passTypeId
     */
    private String srcPassTypeIdentifier;

    /**
     * 卡券状态
     */
    private Status status;

    /**
     * 文本列表
     */
    private List<ValueObject> textList;

    /**
     * 票务信息列表
     */
    private List<ValueObject> ticketInfoList;

    /**
     * 时间列表
     */
    private List<ValueObject> timeList;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ValueObject> getAppendFields() {
        return appendFields;
    }

    public BarCode getBarCode() {
        return barCode;
    }

    public List<ValueObject> getCommonFields() {
        return commonFields;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<ValueObject> getImageList() {
        return imageList;
    }

    /**
     * The flag is kept as a String, so any text is accepted and nothing here checks it.
     */
    public String getIsUserDiy() {
        return isUserDiy;
    }

    /**
     * Localized and Location use their own element types instead of ValueObject.
     */
    public List<Localized> getLocalized() {
        return localized;
    }

    public List<Location> getLocationList() {
        return locationList;
    }

    public List<ValueObject> getMessageList() {
        return messageList;
    }

    public List<RelatedPassId> getRelatedPassIds() {
        return relatedPassIds;
    }

    public String getSrcPassIdentifier() {
        return srcPassIdentifier;
    }

    public String getSrcPassTypeIdentifier() {
        return srcPassTypeIdentifier;
    }

    /**
     * Returns the single Status object holding the state and the effect and expiry times.
     */
    public Status getStatus() {
        return status;
    }

    public List<ValueObject> getTextList() {
        return textList;
    }

    public List<ValueObject> getTicketInfoList() {
        return ticketInfoList;
    }

    public List<ValueObject> getTimeList() {
        return timeList;
    }

    /**
     * Stores the reference unchecked; passing null clears the field back to its initial state.
     */
    public void setAppendFields(List<ValueObject> appendFields) {
        this.appendFields = appendFields;
    }

    public void setBarCode(BarCode barCode) {
        this.barCode = barCode;
    }

    public void setCommonFields(List<ValueObject> commonFields) {
        this.commonFields = commonFields;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setImageList(List<ValueObject> imageList) {
        this.imageList = imageList;
    }

    public void setIsUserDiy(String isUserDiy) {
        this.isUserDiy = isUserDiy;
    }

    public void setLocalized(List<Localized> localized) {
        this.localized = localized;
    }

    public void setLocationList(List<Location> locationList) {
        this.locationList = locationList;
    }

    public void setMessageList(List<ValueObject> messageList) {
        this.messageList = messageList;
    }

    public void setRelatedPassIds(List<RelatedPassId> relatedPassIds) {
        this.relatedPassIds = relatedPassIds;
    }

    public void setSrcPassIdentifier(String srcPassIdentifier) {
        this.srcPassIdentifier = srcPassIdentifier;
    }

    public void setSrcPassTypeIdentifier(String srcPassTypeIdentifier) {
        this.srcPassTypeIdentifier = srcPassTypeIdentifier;
    }

    /**
     * The same Status instance stays shared with the caller after this call.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTextList(List<ValueObject> textList) {
        this.textList = textList;
    }

    /**
     * Stores the reference given; no check is made on the number or content of its entries.
     */
    public void setTicketInfoList(List<ValueObject> ticketInfoList) {
        this.ticketInfoList = ticketInfoList;
    }

    public void setTimeList(List<ValueObject> timeList) {
        this.timeList = timeList;
    }
}
