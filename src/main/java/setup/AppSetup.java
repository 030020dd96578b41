package setup;

import android.app.Activity;

import app.common.ToastUtils;

/**
 * What must be set up before any screen runs, called from MainActivity.onCreate.
 */
public class AppSetup {

    public static void init(Activity activity) {
        // Toasts are built from this context; nothing else sets it.
        ToastUtils.appContext = activity.getApplicationContext();
    }
}
