/*
 * Sends each log message to Android logcat at info level under a fixed tag.
 */
package com.valtavik.ToofunSports.tefansport.api;

import android.util.Log;

public class LogcatLogger implements CommonInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.i("httpInfo：",message);
    }
}
