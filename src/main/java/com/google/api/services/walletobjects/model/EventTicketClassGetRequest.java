package com.google.api.services.walletobjects.model;

/**
 * Parameters for filtering the response of getting a class.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class EventTicketClassGetRequest extends com.google.api.client.json.GenericJson {

  /**
   * Mask that controls which fields are retrieved.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private EventTicketClassMask resultMask;

  /**
   * Mask that controls which fields are retrieved.
   * @return value or {@code null} for none
   */
  public EventTicketClassMask getResultMask() {
    // Null means no mask was set, and the field is left out of the JSON.
    return resultMask;
  }

  /**
   * Mask that controls which fields are retrieved.
   * @param resultMask resultMask or {@code null} for none
   */
  public EventTicketClassGetRequest setResultMask(EventTicketClassMask resultMask) {
    // Stores the caller's mask itself, so later edits to that mask still reach this request.
    this.resultMask = resultMask;
    return this;
  }

  @Override
  public EventTicketClassGetRequest set(String fieldName, Object value) {
    return (EventTicketClassGetRequest) super.set(fieldName, value);
  }

  @Override
  public EventTicketClassGetRequest clone() {
    return (EventTicketClassGetRequest) super.clone();
  }

}
