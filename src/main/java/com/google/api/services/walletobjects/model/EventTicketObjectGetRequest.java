package com.google.api.services.walletobjects.model;

/**
 * Parameters for filtering the response of getting an event ticket object.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class EventTicketObjectGetRequest extends com.google.api.client.json.GenericJson {

  /**
   * Mask to use when filtering which fields are returned.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private EventTicketObjectMask resultMask;

  /**
   * Mask to use when filtering which fields are returned.
   * @return value or {@code null} for none
   */
  public EventTicketObjectMask getResultMask() {
    // Null means no mask was set, and the field is then left out of the JSON.
    return resultMask;
  }

  /**
   * Mask to use when filtering which fields are returned.
   * @param resultMask resultMask or {@code null} for none
   */
  public EventTicketObjectGetRequest setResultMask(EventTicketObjectMask resultMask) {
    // Stores the caller's mask itself, so later edits to that mask still reach this request.
    this.resultMask = resultMask;
    return this;
  }

  @Override
  public EventTicketObjectGetRequest set(String fieldName, Object value) {
    return (EventTicketObjectGetRequest) super.set(fieldName, value);
  }

  @Override
  public EventTicketObjectGetRequest clone() {
    return (EventTicketObjectGetRequest) super.clone();
  }

}
