package app.common;

import android.app.Activity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Dart-to-native side of the channel pair whose native-to-Dart side is "fromNative": Dart
 * calls on "fromFlutter" arrive here.
 */
public class FlutterBridge implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "fromFlutter";

    public final Activity activity;
    public MethodChannel channel;

    public FlutterBridge(Activity activity) {
        this.activity = activity;
    }

    public void attachEngine(FlutterEngine engine) {
        detachEngine();
        channel = new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    public void detachEngine() {
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
