// Stand-in for the Flutter embedding.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class FlutterEngine {
    private final HashMap<String, MethodChannel.MethodCallHandler> dartExecutor = new HashMap<>();

    public FlutterEngine(Context context) {
    }

    /**
     * Here a name-to-handler map, not Flutter's DartExecutor.
     */
    public HashMap<String, MethodChannel.MethodCallHandler> getDartExecutor() {
        return dartExecutor;
    }
}
