package unnamed;

/**
 * Lists five metering states, from UNKNOWN and INACTIVE to METERING, CONVERGED and LOCKED.
 */
public enum MeteringState {
  UNKNOWN,
  INACTIVE,
  METERING,
  CONVERGED,
  LOCKED
}
