package com.google.api.services.walletobjects.model;

/**
 * Model definition for GenericObjectAddMessageResponse.
 */
public final class GenericObjectAddMessageResponse extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private GenericObject resource;

  /**
   * @return value or {@code null} for none
   */
  public GenericObject getResource() {
    return resource;
  }

  /**
   * @param resource resource or {@code null} for none
   */
  public GenericObjectAddMessageResponse setResource(GenericObject resource) {
    this.resource = resource;
    return this;
  }

  @Override
  public GenericObjectAddMessageResponse set(String fieldName, Object value) {
    // The cast holds because GenericJson.set returns the same instance, which lets chaining keep
    // this type.
    return (GenericObjectAddMessageResponse) super.set(fieldName, value);
  }

  @Override
  public GenericObjectAddMessageResponse clone() {
    // GenericJson.clone returns an object of the same runtime class, so this cast holds.
    return (GenericObjectAddMessageResponse) super.clone();
  }

}
