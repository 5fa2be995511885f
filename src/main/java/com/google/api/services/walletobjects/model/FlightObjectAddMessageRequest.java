package com.google.api.services.walletobjects.model;

/**
 * Request to add a message to a flight object.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Wallet Object API.
 * </p>
 *
 */
public final class FlightObjectAddMessageRequest extends com.google.api.client.json.GenericJson {

  /**
   * The message to add.
   * The value may be null.
   */
  @com.google.api.client.util.Key
  private Message message;

  /**
   * The message to add.
   * @return value or {@code null} for none
   */
  public Message getMessage() {
    // Returns the stored instance itself, so edits to it change this request.
    return message;
  }

  /**
   * The message to add.
   * @param message message or {@code null} for none
   */
  public FlightObjectAddMessageRequest setMessage(Message message) {
    // Keeps the caller's instance, not a copy; a null message is left out of the JSON.
    this.message = message;
    return this;
  }

  @Override
  public FlightObjectAddMessageRequest set(String fieldName, Object value) {
    return (FlightObjectAddMessageRequest) super.set(fieldName, value);
  }

  /**
   * The cast holds because the copy keeps this runtime class.
   */
  @Override
  public FlightObjectAddMessageRequest clone() {
    return (FlightObjectAddMessageRequest) super.clone();
  }

}
