// Stand-in for the Flutter embedding.
package io.flutter.plugin.common;

public class MethodCall {
    public final String method;
    public final Object arguments;

    /**
     * Flutter's constructor is public.
     */
    MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
