package unnamed;

import java.io.Serializable;

/**
 * Ad reporting settings from the remote config (key PreferenceKeys.getDefaultKey()).
 */
public final class AdAnalytics implements Serializable {
}
