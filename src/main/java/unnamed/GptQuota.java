package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import es.torrivex.api.application.ApplicationBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The AI passes of a premium user (a monthly allowance, remote int "ai_premium_passes", 10 by
 * default, counted in the app's preferences) and the user's own key.
 */
public class GptQuota {
    private final Context context;
    private final SharedPreferences preferences;

    public GptQuota(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("gpt_quota", Context.MODE_PRIVATE);
    }

    private boolean isPremium() {
        MonetizationManager manager = ApplicationBase.companion.getComponentOrNull(context);
        return manager != null && manager.premiumChecker.isPremium();
    }

    private String month() {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
    }

    /** Passes spent this month; a new month starts from none. */
    private int used() {
        return month().equals(preferences.getString("month", null)) ? preferences.getInt("used", 0) : 0;
    }

    private void setUsed(int used) {
        preferences.edit().putString("month", month()).putInt("used", Math.max(0, used)).apply();
    }

    private int allowance() {
        return isPremium() ? ApplicationBase.getCrashLogger(context).getInt("ai_premium_passes", 10) : 0;
    }

    public int getRemainingPasses() {
        return Math.max(0, allowance() - used());
    }

    public boolean hasRemainingPasses() {
        return getRemainingPasses() > 0;
    }

    /** A premium user who has spent this month's passes. */
    public boolean isLimitReached() {
        return allowance() > 0 && getRemainingPasses() == 0;
    }

    public void consume() {
        setUsed(used() + 1);
    }

    public void refund() {
        setUsed(used() - 1);
    }

    public boolean hasLocalKey() {
        String key = new GptKeyStorage(context).get();
        return key != null && !key.isEmpty();
    }

    /** The user has saved a key of their own. */
    public boolean hasCustomKey() {
        return hasLocalKey();
    }

    /** The prompts for the own-key mode are configured, so a key of the user's own would work. */
    public boolean hasKeyConfigured() {
        return DataRequestBuilder.isDataReadyPro(context);
    }
}
