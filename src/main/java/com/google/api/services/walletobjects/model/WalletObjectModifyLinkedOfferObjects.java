package com.google.api.services.walletobjects.model;

/**
 * Model definition for WalletObjectModifyLinkedOfferObjects.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet API.
 * </p>
 *
 */
public final class WalletObjectModifyLinkedOfferObjects extends com.google.api.client.json.GenericJson {

  /**
   * Linked Offer Object ids to be added
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> addLinkedOfferObjectIds;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String kind;

  /**
   * Linked Offer Object ids to be removed
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> removeLinkedOfferObjectIds;

  /**
   * Linked Offer Object ids to be added
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getAddLinkedOfferObjectIds() {
    return addLinkedOfferObjectIds;
  }

  /**
   * Linked Offer Object ids to be added
   * @param addLinkedOfferObjectIds addLinkedOfferObjectIds or {@code null} for none
   */
  public WalletObjectModifyLinkedOfferObjects setAddLinkedOfferObjectIds(java.util.List<java.lang.String> addLinkedOfferObjectIds) {
    // Keeps the caller's list itself, not a copy, so later changes to that list appear in the
    // serialized request.
    this.addLinkedOfferObjectIds = addLinkedOfferObjectIds;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getKind() {
    return kind;
  }

  /**
   * @param kind kind or {@code null} for none
   */
  public WalletObjectModifyLinkedOfferObjects setKind(java.lang.String kind) {
    this.kind = kind;
    return this;
  }

  /**
   * Linked Offer Object ids to be removed
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getRemoveLinkedOfferObjectIds() {
    return removeLinkedOfferObjectIds;
  }

  /**
   * Linked Offer Object ids to be removed
   * @param removeLinkedOfferObjectIds removeLinkedOfferObjectIds or {@code null} for none
   */
  public WalletObjectModifyLinkedOfferObjects setRemoveLinkedOfferObjectIds(java.util.List<java.lang.String> removeLinkedOfferObjectIds) {
    // Keeps the caller's list itself, not a copy, so later changes to that list appear in the
    // serialized request.
    this.removeLinkedOfferObjectIds = removeLinkedOfferObjectIds;
    return this;
  }

  /**
   * Narrows the return type so chained calls keep this class; the cast holds because
   * GenericJson.set returns this same instance.
   */
  @Override
  public WalletObjectModifyLinkedOfferObjects set(String fieldName, Object value) {
    return (WalletObjectModifyLinkedOfferObjects) super.set(fieldName, value);
  }

  /**
   * The cast holds because the inherited clone produces an object of this same class.
   */
  @Override
  public WalletObjectModifyLinkedOfferObjects clone() {
    return (WalletObjectModifyLinkedOfferObjects) super.clone();
  }

}
