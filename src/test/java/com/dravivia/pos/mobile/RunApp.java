/*
 * Plays the Dart side. launch builds MainActivity under Robolectric and opens a channel with the
 * same name on its engine, and call needs launch to have run first. The run test sends initSdk,
 * speaks each "|"-separated text from the speak system property, then sends destory.
 */
package com.dravivia.pos.mobile;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The start: plays the Flutter side. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    private static MethodChannel channel;

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        launch();
        call("initSdk", null);
        // The -1 limit keeps empty pieces, so an unset property still speaks one empty text.
        for (String text : System.getProperty("speak", "").split("\\|", -1)) {
            call("startSpeak", text);
            ShadowLooper.idleMainLooper();
        }
        call("destory", null);
    }

    static void launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        channel = new MethodChannel(activity.getFlutterEngine().getDartExecutor(), "com.dravivia.pos.mobile/channel");
    }

    static String call(String method, Object arguments) {
        // The array lets the anonymous Result store the reply; it stays null if the handler never
        // answers.
        String[] answer = {null};
        channel.invokeMethod(method, arguments, new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = "success(" + result + ")";
            }

            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        System.out.println(method + ": " + answer[0]);
        return answer[0];
    }
}
