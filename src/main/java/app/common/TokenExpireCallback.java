/*
 * Handles the Dart reply to the "tokenExpire" call sent by AppUtils.notifyTokenExpire. Success
 * logs the user out through the held activity, while error and notImplemented only log and leave
 * the session as it is.
 */
package app.common;

import android.app.Activity;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

public class TokenExpireCallback implements MethodChannel.Result {
    public final Activity activity;

    public TokenExpireCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        Log.e("----", "error: ");
    }

    @Override
    public void notImplemented() {
        Log.e("----", "notImplemented: ");
    }

    @Override
    public void success(Object result) {
        AppUtils.logout(activity);
    }
}
