package com.google.android.play.agesignals;

import android.app.Activity;

/**
 * The age signals access request.
 */
public abstract class AgeSignalsAccessRequest {

  /**
   * Creates the builder for an {@link AgeSignalsAccessRequest} instance.
   */
  public static Builder b() {
    // Returns a new builder on every call, so separate requests never share builder state.
    return new a();
  }

  /**
   * Activity of the request.
   */
  public abstract Activity a();

  /** Builder for {@link AgeSignalsAccessRequest} class. */
  public abstract static class Builder {
    /**
     * Sets the activity of the request.
     */
    public abstract Builder b(Activity activity);

    /** Builds the {@link AgeSignalsAccessRequest} object. */
    public abstract AgeSignalsAccessRequest a();
  }
}
