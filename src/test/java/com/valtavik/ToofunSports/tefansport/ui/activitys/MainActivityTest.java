/*
 * Checks the native side of MainActivity's Flutter bridge at startup, and that rebuilding the
 * application's media cache does not delete files kept directly in the cache root. The first test
 * records the calls sent to Dart on "fromNative" and then sends an unknown call back on
 * "fromFlutter". The second test drives TefanApplication's onCreate by hand.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import com.valtavik.ToofunSports.tefansport.TefanApplication;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSendsAppConfigToDartAndAttachesTheBridge() {
        List<MethodCall> toDart = new ArrayList<>();
        // Calls are recorded but never answered, which is enough to see what startup sends.
        BinaryMessenger.setDartHandler("fromNative", (call, reply) -> toDart.add(call));

        Robolectric.buildActivity(MainActivity.class).setup();

        // Starting the activity sends exactly one call, setAppConfigInfo.
        assertEquals(1, toDart.size());
        assertEquals("setAppConfigInfo", toDart.get(0).method);
        Map<?, ?> config = (Map<?, ?>) toDart.get(0).arguments;
        // The apk folder is "apks" under the app's external files directory. Startup creates it
        // and sends its absolute path as apkPath.
        File apkDir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "apks");
        assertEquals(apkDir.getAbsolutePath(), config.get("apkPath"));
        assertTrue(apkDir.isDirectory());
        // The default test device is reported as not a pad, sent as 0.
        assertEquals(0, config.get("isPad"));

        // The bridge takes Dart's calls; one it does not know is answered notImplemented.
        List<String> answers = new ArrayList<>();
        // A method name the bridge does not handle gets notImplemented, not an error.
        BinaryMessenger.invokeFromDart("fromFlutter", new MethodCall("noSuchCall", null), new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add("success"); }
            @Override public void error(String code, String message, Object details) { answers.add("error"); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        assertEquals(List.of("notImplemented"), answers);
    }

    @Test
    public void theMediaCacheLeavesTheFilesOfTheCacheRootAlone() throws Exception {
        TefanApplication app = (TefanApplication) RuntimeEnvironment.getApplication();
        // A file created directly in the cache directory, outside the media cache's own files.
        File recording = new File(app.getCacheDir(), "1700000000000.amr");
        assertTrue(recording.createNewFile());
        // The next start builds the cache anew; it has read its folder once getKeys answers.
        app.cache.release();
        app.cache = null;
        app.onCreate();
        // Per the comment above, getKeys answers only after the cache has read its folder. The
        // file is checked after that read.
        app.cache.getKeys();
        assertTrue(recording.exists());
    }
}
