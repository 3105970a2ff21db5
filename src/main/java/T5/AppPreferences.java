package T5;

import android.content.Context;
import android.content.SharedPreferences;

import dev.ai.generator.art.R;

/** The app's stored settings and counters. */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;
    private final String defaultServerUrl;

    public AppPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("ai.landscape.images.generator", 0);
        this.defaultServerUrl = context.getString(R.string.server_url);
    }

    public SharedPreferences getPrefs() {
        return sharedPreferences;
    }

    public String getLanguageCode() {
        return sharedPreferences.getString("LANGUAGE_CODE", "en");
    }

    public String getLanguage() {
        return getLanguageCode();
    }

    /** The account server's address: the SERVER_URL setting, else the app's default. */
    public String getServerUrl() {
        return sharedPreferences.getString("SERVER_URL", defaultServerUrl);
    }

    public int getUsageCount() {
        return sharedPreferences.getInt("USAGE_COUNT", 0);
    }

    public int getRewardCount() {
        return sharedPreferences.getInt("REWARD_COUNT", 0);
    }

    public int getTotalCount() {
        return sharedPreferences.getInt("TOTAL_COUNT", 0);
    }

    public int getBetaUsageCount() {
        return sharedPreferences.getInt("BETA_USAGE_COUNT", 0);
    }

    public void setBetaUsageCount(int count) {
        sharedPreferences.edit().putInt("BETA_USAGE_COUNT", count).apply();
    }

    public int getDeltaUsageCount() {
        return sharedPreferences.getInt("DELTA_USAGE_COUNT", 0);
    }

    public void setDeltaUsageCount(int count) {
        sharedPreferences.edit().putInt("DELTA_USAGE_COUNT", count).apply();
    }

    public int getOtherUsageCount() {
        return sharedPreferences.getInt("OTHER_USAGE_COUNT", 0);
    }

    public void setOtherUsageCount(int count) {
        sharedPreferences.edit().putInt("OTHER_USAGE_COUNT", count).apply();
    }

    public int getPremiumScreenCounter() {
        return sharedPreferences.getInt("PREMIUM_SCREEN_COUNTER", 0);
    }

    public void setPremiumScreenCounter(int count) {
        sharedPreferences.edit().putInt("PREMIUM_SCREEN_COUNTER", count).apply();
    }
}
