package com.google.api.services.walletobjects.model;

/**
 * Review data for a class.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class CommonWalletObjectClassReview extends com.google.api.client.json.GenericJson {

  /**
   * Free text review comments.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private String comments;

  /**
   * Free text review comments.
   * @return value or {@code null} for none
   */
  public String getComments() {
    // Null means no comments were set or parsed.
    return comments;
  }

  /**
   * Free text review comments.
   * @param comments comments or {@code null} for none
   */
  public CommonWalletObjectClassReview setComments(String comments) {
    // The text is stored as given; its length and content are not checked here.
    this.comments = comments;
    return this;
  }

  /**
   * Narrows the inherited return type so calls can be chained on this class.
   */
  @Override
  public CommonWalletObjectClassReview set(String fieldName, Object value) {
    return (CommonWalletObjectClassReview) super.set(fieldName, value);
  }

  @Override
  public CommonWalletObjectClassReview clone() {
    return (CommonWalletObjectClassReview) super.clone();
  }

}
