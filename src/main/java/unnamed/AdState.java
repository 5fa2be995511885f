package unnamed;

/**
 * What MonetizationManager.getState() decides for the current screen: go on, or the prompt that
 * blocks it (licence, premium, ads).
 */
public enum AdState {
    STATE_OK,
    STATE_LICENCE_ERROR,
    STATE_PREMIUM_ERROR,
    STATE_ADS_ERROR
}
