package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and counters. A put is seen by the next get at once and is written
 * to storage in the background; sync() waits for the write.
 */
public class Prefs
{
	public static void init(final Context context) {
		Prefs.prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	public static int getInt(final String key, final int def) {
		return Prefs.prefs.getInt(key, def);
	}

	public static void putInt(final String key, final int value) {
		Prefs.prefs.edit().putInt(key, value).apply();
	}

	public static boolean isMusicEnabled() {
		return Prefs.prefs.getBoolean("music", true);
	}

	public static void setMusicEnabled(final boolean enabled) {
		Prefs.prefs.edit().putBoolean("music", enabled).apply();
	}

	// A negative value keeps the banner hidden.
	public static int getAdSetting() {
		return Prefs.getInt("ad_setting", 0);
	}

	public static void sync() {
		Prefs.prefs.edit().commit();
	}

	public static void onAdShown() {
		Prefs.putInt("ads_shown", Prefs.getInt("ads_shown", 0) + 1);
	}

	// Notices that nothing reads back.
	public static void onProgressLoaded() {
	}

	public static void onAudioInitialized() {
	}

	private static SharedPreferences prefs;
}
