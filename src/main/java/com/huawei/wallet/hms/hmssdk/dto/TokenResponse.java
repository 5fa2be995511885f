/*
 * Token endpoint reply using the OAuth 2.0 field names. With no setters or constructor, the
 * private fields can only be filled by code that writes them directly, such as reflection;
 * otherwise strings stay null and ints stay 0.
 */
package com.huawei.wallet.hms.hmssdk.dto;

public class TokenResponse {
    private String access_token;
    private int error;
    private String error_description;
    private int expires_in;
    private int sub_error;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public int getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public int getSub_error() {
        return sub_error;
    }

    public String getToken_type() {
        return token_type;
    }
}
