package com.google.api.services.walletobjects.model;

/**
 * Parameters for filtering the response of getting a gift card object.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class GiftCardObjectGetRequest extends com.google.api.client.json.GenericJson {

  /**
   * Mask to use when filtering which fields are returned.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private GiftCardObjectMask resultMask;

  /**
   * Mask to use when filtering which fields are returned.
   * @return value or {@code null} for none
   */
  public GiftCardObjectMask getResultMask() {
    // Null means no mask was set, and the field is then left out of the JSON.
    return resultMask;
  }

  /**
   * Mask to use when filtering which fields are returned.
   * @param resultMask resultMask or {@code null} for none
   */
  public GiftCardObjectGetRequest setResultMask(GiftCardObjectMask resultMask) {
    // Stores the caller's mask itself, so later edits to that mask still reach this request.
    this.resultMask = resultMask;
    return this;
  }

  @Override
  public GiftCardObjectGetRequest set(String fieldName, Object value) {
    return (GiftCardObjectGetRequest) super.set(fieldName, value);
  }

  @Override
  public GiftCardObjectGetRequest clone() {
    return (GiftCardObjectGetRequest) super.clone();
  }

}
