package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings (token, language, cookies, ...) in one SharedPreferences file.
 */
public class PrefsUtils {
    public static final String FILE_NAME = "share_data";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns a copy, so the caller may change it; defaultValue when nothing is stored.
     */
    public static HashSet<String> getStringSet(Context context, String key, HashSet<String> defaultValue) {
        Set<String> set = prefs(context).getStringSet(key, null);
        return set == null ? defaultValue : new HashSet<>(set);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        prefs(context).edit().putStringSet(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
