// Stand-in for the Flutter embedding.
package io.flutter.plugin.common;

import java.util.Map;

public class MethodChannel {
    private final Map<String, MethodCallHandler> messenger;
    private final String name;

    public MethodChannel(Map<String, MethodCallHandler> messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments, Result result) {
        // Calls the local handler synchronously; Flutter sends the call asynchronously to the Dart
        // side.
        messenger.get(name).onMethodCall(new MethodCall(method, arguments), result);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
