package io.flutter.embedding.android;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for Flutter's FlutterFragmentActivity: the Flutter engine and its Dart UI can't run
 * here. It makes a FlutterEngine in onCreate and hands it to configureFlutterEngine, as the real
 * host does; no Dart code runs.
 */
public class FlutterFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(new FlutterEngine(this));
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
