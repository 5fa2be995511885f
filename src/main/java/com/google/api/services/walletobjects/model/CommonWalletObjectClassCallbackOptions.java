package com.google.api.services.walletobjects.model;

/**
 * Options for callbacks related to a WalletObjectClass
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class CommonWalletObjectClassCallbackOptions extends com.google.api.client.json.GenericJson {

  /**
   * Callback URL.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private String url;

  /**
   * Callback URL.
   * @return value or {@code null} for none
   */
  public String getUrl() {
    // Returns null when no URL was set, or when the parsed JSON had none.
    return url;
  }

  /**
   * Callback URL.
   * @param url url or {@code null} for none
   */
  public CommonWalletObjectClassCallbackOptions setUrl(String url) {
    this.url = url;
    return this;
  }

  /**
   * Overridden only to narrow the return type, so chained set calls keep this class.
   */
  @Override
  public CommonWalletObjectClassCallbackOptions set(String fieldName, Object value) {
    return (CommonWalletObjectClassCallbackOptions) super.set(fieldName, value);
  }

  @Override
  public CommonWalletObjectClassCallbackOptions clone() {
    // The cast holds because the copy keeps this runtime class.
    return (CommonWalletObjectClassCallbackOptions) super.clone();
  }

}
