package com.google.api.services.walletobjects.model;

/**
 * Parameters for filtering the response of getting an issuer.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class IssuerGetRequest extends com.google.api.client.json.GenericJson {

  /**
   * Mask that controls which fields are retrieved.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private IssuerMask resultMask;

  /**
   * Mask that controls which fields are retrieved.
   * @return value or {@code null} for none
   */
  public IssuerMask getResultMask() {
    // Null means no mask was set, and the field is left out of the JSON.
    return resultMask;
  }

  /**
   * Mask that controls which fields are retrieved.
   * @param resultMask resultMask or {@code null} for none
   */
  public IssuerGetRequest setResultMask(IssuerMask resultMask) {
    // Stores the caller's mask itself, so later edits to that mask still reach this request.
    this.resultMask = resultMask;
    return this;
  }

  @Override
  public IssuerGetRequest set(String fieldName, Object value) {
    return (IssuerGetRequest) super.set(fieldName, value);
  }

  @Override
  public IssuerGetRequest clone() {
    return (IssuerGetRequest) super.clone();
  }

}
