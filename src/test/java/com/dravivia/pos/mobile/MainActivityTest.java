/*
 * Robolectric tests play the Flutter side through RunApp.call and check results in the captured
 * log and the saved PCM file. Each test instance relaunches the activity. Tests run in name order
 * because the handler singleton keeps its state between tests, so the check made before initSdk
 * has to run first.
 */
package com.dravivia.pos.mobile;

import static com.dravivia.pos.mobile.RunApp.call;
import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** The handler is a singleton: the test before initSdk runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainActivityTest {
    {
        RunApp.launch();
    }

    private static String log() {
        // Idling the main looper runs the posted completion callbacks, so finished speech is
        // logged before the log is read.
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogs().toString();
    }

    @Test
    public void beforeInitSdkOrEmptyTextIsRefused() {
        call("startSpeak", "你好");
        assertTrue(log().contains("语音合成对象未创建，播放失败"));
        call("initSdk", null);
        call("startSpeak", "");
        assertTrue(log().contains("语音合成失败,错误码: 1"));
    }

    @Test
    public void newTextOrDestoryStopsTheOneSpeaking() {
        call("initSdk", null);
        call("startSpeak", "一");
        call("startSpeak", "二");
        // One "播放完成" splits the log into two pieces: "二" replaced "一" before the looper ran, so
        // only one text finished.
        assertEquals(2, log().split("播放完成").length);
        call("startSpeak", "三");
        call("destory", null);
        call("startSpeak", "四");
        // Still two pieces, because destory stopped "三" and "四" was refused with code 2.
        assertEquals(2, log().split("播放完成").length);
        assertTrue(log().contains("语音合成失败,错误码: 2"));
    }

    @Test
    public void startThenSpeakAndSavePcm() {
        assertEquals("notImplemented", call("speak", "你好"));
        call("initSdk", null);
        call("startSpeak", "你好");
        assertTrue(log().contains("speak \"你好\" voice=xiaolin speed=50 pitch=50 volume=100"));
        assertTrue(log().contains("播放完成"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".msc/tts.pcm").length() > 0);
    }
}
