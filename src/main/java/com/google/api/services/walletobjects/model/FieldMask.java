package com.google.api.services.walletobjects.model;

/**
 * Use this to tell the service exactly which fields you would like to receive in a response.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class FieldMask extends com.google.api.client.json.GenericJson {

  /**
   * The subfields or sub-property you would like to receive.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private java.util.List<FieldMask> fields;

  /**
   * The field you would like to receive.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private Integer id;

  /**
   * The subfields or sub-property you would like to receive.
   * @return value or {@code null} for none
   */
  public java.util.List<FieldMask> getFields() {
    // Nested masks use this same type, so one mask can hold a tree of subfields to any depth.
    return fields;
  }

  /**
   * The subfields or sub-property you would like to receive.
   * @param fields fields or {@code null} for none
   */
  public FieldMask setFields(java.util.List<FieldMask> fields) {
    // The list is kept by reference, and null leaves it out of the JSON.
    this.fields = fields;
    return this;
  }

  /**
   * The field you would like to receive.
   * @return value or {@code null} for none
   */
  public Integer getId() {
    // Boxed so that an unset id is null and can be told apart from 0.
    return id;
  }

  /**
   * The field you would like to receive.
   * @param id id or {@code null} for none
   */
  public FieldMask setId(Integer id) {
    // Passing null leaves the id out of the JSON.
    this.id = id;
    return this;
  }

  @Override
  public FieldMask set(String fieldName, Object value) {
    return (FieldMask) super.set(fieldName, value);
  }

  /**
   * The cast holds because the copy keeps this runtime class.
   */
  @Override
  public FieldMask clone() {
    return (FieldMask) super.clone();
  }

}
