package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings (token, language, cookies, ...) in the store of Flutter's
 * shared_preferences plugin, where Dart's login leaves them: the file FlutterSharedPreferences,
 * each key with the prefix "flutter.". The native-only keys are kept there the same way.
 */
public class PrefsUtils {
    public static final String FILE_NAME = "FlutterSharedPreferences";

    public static final String KEY_PREFIX = "flutter.";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(KEY_PREFIX + key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(KEY_PREFIX + key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(KEY_PREFIX + key, value).apply();
    }

    /**
     * Returns a copy, so the caller may change it; defaultValue when nothing is stored.
     */
    public static HashSet<String> getStringSet(Context context, String key, HashSet<String> defaultValue) {
        Set<String> set = prefs(context).getStringSet(KEY_PREFIX + key, null);
        return set == null ? defaultValue : new HashSet<>(set);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        prefs(context).edit().putStringSet(KEY_PREFIX + key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(KEY_PREFIX + key).apply();
    }
}
