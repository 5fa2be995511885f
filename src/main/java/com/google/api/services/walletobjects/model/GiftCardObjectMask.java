package com.google.api.services.walletobjects.model;

/**
 * Parameters for filtering the response of gift card objects.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class GiftCardObjectMask extends com.google.api.client.json.GenericJson {

  /**
   * Field mask.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private java.util.List<FieldMask> fields;

  static {
    // creates the null marker instance for FieldMask
    com.google.api.client.util.Data.nullOf(FieldMask.class);
  }

  /**
   * Projection to apply to the response.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private String projection;

  /**
   * Field mask.
   * @return value or {@code null} for none
   */
  public java.util.List<FieldMask> getFields() {
    // Returns the stored list itself, not a copy, so adding to it changes what this mask sends.
    return fields;
  }

  /**
   * Field mask.
   * @param fields fields or {@code null} for none
   */
  public GiftCardObjectMask setFields(java.util.List<FieldMask> fields) {
    // The caller's list is kept as is, so later edits to that list change this mask. A null list
    // is left out of the JSON.
    this.fields = fields;
    return this;
  }

  /**
   * Projection to apply to the response.
   * @return value or {@code null} for none
   */
  public String getProjection() {
    // Projection is a free string here, and no value is checked before it is sent.
    return projection;
  }

  /**
   * Projection to apply to the response.
   * @param projection projection or {@code null} for none
   */
  public GiftCardObjectMask setProjection(String projection) {
    this.projection = projection;
    return this;
  }

  /**
   * Overridden only so chained calls return this class, not GenericJson.
   */
  @Override
  public GiftCardObjectMask set(String fieldName, Object value) {
    return (GiftCardObjectMask) super.set(fieldName, value);
  }

  /**
   * The cast holds because the copy keeps this runtime class.
   */
  @Override
  public GiftCardObjectMask clone() {
    return (GiftCardObjectMask) super.clone();
  }

}
