package com.google.api.services.walletobjects.model;

/**
 * Parameters for filtering the response when listing issuers.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class IssuerListRequest extends com.google.api.client.json.GenericJson {

  /**
   * Mask of fields to return for request
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private IssuerMask resultMask;

  /**
   * Mask of fields to return for request
   * @return value or {@code null} for none
   */
  public IssuerMask getResultMask() {
    // Returns the stored mask, not a copy; null means none is sent.
    return resultMask;
  }

  /**
   * Mask of fields to return for request
   * @param resultMask resultMask or {@code null} for none
   */
  public IssuerListRequest setResultMask(IssuerMask resultMask) {
    // The mask is held by reference, so changing it after this call changes the request.
    this.resultMask = resultMask;
    return this;
  }

  /**
   * Narrowed return type only, so chained calls keep this class.
   */
  @Override
  public IssuerListRequest set(String fieldName, Object value) {
    return (IssuerListRequest) super.set(fieldName, value);
  }

  @Override
  public IssuerListRequest clone() {
    return (IssuerListRequest) super.clone();
  }

}
