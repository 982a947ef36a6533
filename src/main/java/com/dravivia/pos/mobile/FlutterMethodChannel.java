/*
 * Routes calls on one named platform channel to the text-to-speech handler singleton. registerWith
 * puts a handler on the engine's executor; it picks initSdk, startSpeak or destory by method name
 * and then replies success(null), and any other name replies notImplemented.
 */
package com.dravivia.pos.mobile;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class FlutterMethodChannel {
    private static final String CHANNEL = "com.dravivia.pos.mobile/channel";
    private static FlutterMethodChannel instance;

    private FlutterMethodChannel() {

    }

    /**
     * Builds the single instance lazily, on the first call.
     */
    public static FlutterMethodChannel getInstance() {
        if (instance == null) {
            synchronized (FlutterMethodChannel.class) {
                if (instance == null) {
                    instance = new FlutterMethodChannel();
                }
            }
        }
        return instance;
    }

    public void registerWith(FlutterEngine flutterEngine, Application application) {
        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL).setMethodCallHandler((call, result) -> {
            XunFeiTtsHandler tts = XunFeiTtsHandler.getInstance();
            if (call.method.equals("initSdk")) {
                tts.initSdk(application);
            } else if (call.method.equals("startSpeak")) {
                // The argument is cast to String, so a non-string argument throws before any reply
                // is sent.
                tts.startSpeak((String) call.arguments);
            } else if (call.method.equals("destory")) {
                tts.destory();
            } else {
                result.notImplemented();
                // Returning here keeps the call from also getting the success reply below.
                return;
            }
            // Success only means the method was dispatched; a refused text shows up in the log,
            // not in this reply.
            result.success(null);
        });
    }
}
