package app.common;

import io.flutter.embedding.engine.FlutterEngine;

import xe.k_2;

public class FlutterEngineHolder {
    public static FlutterEngine engine;

    /**
     * setEngine must have run first, since engine is null until then. Each call creates a new
     * channel named "fromNative".
     */
    public static k_2 createChannel() {
        k_2 channel = new k_2(engine.j().j(), "fromNative");
        return channel;
    }

    public static void setEngine(FlutterEngine e) {
        engine = e;
    }
}
