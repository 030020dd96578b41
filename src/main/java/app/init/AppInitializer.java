package app.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valtavik.ToofunSports.tefansport.TefanApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open native screens, so that the server's prompt can end the app (exit) or start it
 * again from its launcher screen (reinitialize).
 */
public class AppInitializer {
    public static final List<Activity> activities = new ArrayList<>();

    public static void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every screen with the task below it; the Flutter host's onDestroy ends the process. */
    public static void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finishAffinity();
        }
        activities.clear();
    }

    /**
     * Finishes every registered screen and starts the app's launcher screen in a new, cleared
     * task, also when none is registered (the comment dialog's screen is not).
     */
    public static void reinitialize() {
        Context context = TefanApplication.getAppContext();
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
