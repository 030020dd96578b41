/*
 * Holds the one Flutter engine statically. setEngine must run before createChannel, which builds a
 * new "fromNative" channel on that engine for each call.
 */
package app.common;

import io.flutter.embedding.engine.FlutterEngine;

import io.flutter.plugin.common.MethodChannel;

public class FlutterEngineHolder {
    public static FlutterEngine engine;

    public static MethodChannel createChannel() {
        return new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "fromNative");
    }

    public static void setEngine(FlutterEngine e) {
        engine = e;
    }
}
