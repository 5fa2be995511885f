package com.google.android.play.agesignals;

/**
 * Result of an age signals access request.
 */
public abstract class AgeSignalsAccessResult {

  /**
   * Creates the builder for an {@link AgeSignalsAccessResult} instance.
   */
  public static Builder b() {
    // Returns a new builder on every call, so separate results never share builder state.
    return new b();
  }

  /** Result code of the request. */
  public abstract Integer a();

  /** Builder for {@link AgeSignalsAccessResult} class. */
  public abstract static class Builder {
    /** Sets the result code. */
    public abstract Builder b(Integer resultCode);

    /** Builds the {@link AgeSignalsAccessResult} object. */
    public abstract AgeSignalsAccessResult a();
  }
}
