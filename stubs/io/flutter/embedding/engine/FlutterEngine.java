package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for Flutter's FlutterEngine: no Dart VM, only the DartExecutor whose messenger
 * carries the method channels within this process.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
