package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel over the in-process BinaryMessenger stand-in: calls go to
 * the Dart side's handler of the same channel name, and the handler set here takes the Dart
 * side's calls.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.invokeOnDart(name, new MethodCall(method, arguments), callback);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setNativeHandler(name, handler);
    }
}
