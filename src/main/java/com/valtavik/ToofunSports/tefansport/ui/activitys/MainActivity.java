/*
 * Hosts the Flutter UI and links it to native code. When the engine is configured, it is stored in
 * FlutterEngineHolder, sent the APK path and a tablet flag over a channel, and attached to a
 * FlutterBridge that is created once and reused. onDestroy detaches the bridge before teardown and
 * then ends the process.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.TefanApplication;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import setup.AppSetup;
import app.common.FlutterBridge;
import app.common.FlutterEngineHolder;

/**
 * Flutter host activity. Engine setup happens in configureFlutterEngine, which also wires the native bridge.
 */
public class MainActivity extends FlutterFragmentActivity {

    public FlutterBridge flutterBridge;

    /**
     * Sends apkPath and isPad as 1 or 0; success, error and not-implemented replies are all
     * ignored.
     */
    public final void setAppConfig(String apkDir) {
        Map<String, Object> config = new HashMap<>();
        config.put("apkPath", apkDir);
        if(isPad(MainActivity.this)) {
            config.put("isPad", 1);
        } else {
            config.put("isPad", 0);
        }
        FlutterEngineHolder.createChannel().invokeMethod("setAppConfigInfo", config, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The engine is stored first because setAppConfig sends through a channel created from the
        // holder.
        FlutterEngineHolder.setEngine(flutterEngine);

        setAppConfig(TefanApplication.getApkDir());

        // The bridge is created once, so a later engine configuration reuses it and only
        // reattaches.
        if(flutterBridge == null) {
            flutterBridge = new FlutterBridge(this);
        }

        flutterBridge.attachEngine(flutterEngine);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSetup.init(this);
    }

    @Override
    public void onDestroy() {
        flutterBridge.detachEngine();
        super.onDestroy();
        // Ends the whole process once this activity is destroyed.
        System.exit(0);
    }

    @Override
    public void setTaskDescription(ActivityManager.TaskDescription taskDescription) {
        //Compatible with different versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //Android 9.0 start
            super.setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), R.mipmap.icon_app));
        } else {
            // Before Android 9 the task description takes a decoded Bitmap rather than a resource
            // id.
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app);
            super.setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), bm));
        }
    }

    public boolean isPad(Context context){
        // Large and xlarge screen-size buckets count as a tablet, while small and normal do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
