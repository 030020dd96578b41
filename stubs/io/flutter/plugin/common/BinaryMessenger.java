package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's BinaryMessenger. The Dart side can't run here, so method calls are
 * routed by channel name within the process (one table for all engines), unencoded and at once: the native side's calls reach
 * the handler that the Dart side set on that channel (setDartHandler), and the Dart side's calls
 * (invokeFromDart) reach the handler that the app set. A call with no handler gets notImplemented.
 * A test or the start example plays the Dart side.
 */
public class BinaryMessenger {
    private static final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new HashMap<>();
    private static final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    public static void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        put(dartHandlers, channel, handler);
    }

    public static void invokeFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        deliver(nativeHandlers.get(channel), call, result);
    }

    void setNativeHandler(String channel, MethodChannel.MethodCallHandler handler) {
        put(nativeHandlers, channel, handler);
    }

    void invokeOnDart(String channel, MethodCall call, MethodChannel.Result result) {
        deliver(dartHandlers.get(channel), call, result);
    }

    private static void put(Map<String, MethodChannel.MethodCallHandler> handlers, String channel,
                            MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static void deliver(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result result) {
        MethodChannel.Result reply = result != null ? result : new MethodChannel.Result() {
            @Override public void success(Object value) { }
            @Override public void error(String code, String message, Object details) { }
            @Override public void notImplemented() { }
        };
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }
}
