/*
 * Holds a pass state with its effect and expiry times, all three as plain strings.
 */
package com.huawei.wallet.hms.hmssdk.dto;

public class Status {
    /**
     * 开始使用时间
     */
    private String effectTime;

    /**
     * 过期时间
     */
    private String expireTime;

    /**
     * 状态
     */
    private String state;

    public String getEffectTime() {
        return effectTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getState() {
        return state;
    }

    /**
     * The time text is stored unparsed and unchecked; no format or ordering against expireTime is
     * enforced.
     */
    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setState(String state) {
        this.state = state;
    }
}
