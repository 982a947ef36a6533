/*
 * After the default Flutter engine setup, registers the shared method-channel singleton with this
 * engine and the application object.
 */
package com.dravivia.pos.mobile;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * 应用主入口
 */
public class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        FlutterMethodChannel.getInstance().registerWith(flutterEngine, getApplication());
    }
}
