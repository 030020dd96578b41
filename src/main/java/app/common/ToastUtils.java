/*
 * Shows toasts from any thread by moving to the main looper when needed. Every toast is built from
 * appContext, which must be set first; the context argument only decides whether anything is
 * shown.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;
    public static Context appContext;

    public static void showToast(final Context context, final String text, final int duration) {
        // Returns here only when both the context is null and the text is empty. A null context
        // with text continues and is then dropped in displayToast.
        if (context == null && TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayToast(context,text,duration);
        } else {
            // A Toast needs a looper thread, so calls from other threads are posted to the main
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    displayToast(context,text,duration);
                }
            });
        }

    }

    public static void displayToast(Context context,String text,  int duration) {
        if (context != null) {
            toast = Toast.makeText(appContext, text, duration);
            toast.setText(text);
            toast.show();
        }
    }


    /**
     * appContext is passed as the context, so nothing is shown until appContext has been set.
     */
    public static void showShortToast(String text) {
        showToast(appContext, text, Toast.LENGTH_SHORT);
    }
}
