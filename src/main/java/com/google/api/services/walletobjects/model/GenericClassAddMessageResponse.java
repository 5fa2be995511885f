package com.google.api.services.walletobjects.model;

/**
 * Model definition for GenericClassAddMessageResponse.
 */
public final class GenericClassAddMessageResponse extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private GenericClass resource;

  /**
   * @return value or {@code null} for none
   */
  public GenericClass getResource() {
    return resource;
  }

  /**
   * @param resource resource or {@code null} for none
   */
  public GenericClassAddMessageResponse setResource(GenericClass resource) {
    this.resource = resource;
    // Returns this so setters can be chained.
    return this;
  }

  @Override
  public GenericClassAddMessageResponse set(String fieldName, Object value) {
    // The cast holds because GenericJson.set returns the same instance, which lets chaining keep
    // this type.
    return (GenericClassAddMessageResponse) super.set(fieldName, value);
  }

  @Override
  public GenericClassAddMessageResponse clone() {
    // GenericJson.clone returns an object of the same runtime class, so this cast holds.
    return (GenericClassAddMessageResponse) super.clone();
  }

}
