package com.google.api.services.walletobjects.model;

/**
 * Parameters for filtering the response when listing gift card objects.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class GiftCardObjectListRequest extends com.google.api.client.json.GenericJson {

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
    // Returns the stored mask, not a copy; null means no mask is sent.
    return resultMask;
  }

  /**
   * Mask to use when filtering which fields are returned.
   * @param resultMask resultMask or {@code null} for none
   */
  public GiftCardObjectListRequest setResultMask(GiftCardObjectMask resultMask) {
    // The mask is held by reference, so changing it after this call changes the request.
    this.resultMask = resultMask;
    return this;
  }

  /**
   * Narrowed return type only; known names set the field and unknown names become extra JSON keys.
   */
  @Override
  public GiftCardObjectListRequest set(String fieldName, Object value) {
    return (GiftCardObjectListRequest) super.set(fieldName, value);
  }

  @Override
  public GiftCardObjectListRequest clone() {
    return (GiftCardObjectListRequest) super.clone();
  }

}
