// Stand-in for the iFlytek MSC SDK: it saves each text as PCM silence and ends it on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

public class SpeechSynthesizer {
    private final HashMap<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable end;
    private boolean destroyed;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        listener.onInit(0);
        return new SpeechSynthesizer();
    }

    public void setParameter(String key, String value) {
        if (value == null) params.clear(); else params.put(key, value);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (destroyed) return 2;
        if (text.isEmpty()) return 1;
        if (Setting.showLog) Log.d("SpeechSynthesizer", "speak \"" + text + "\" voice=" + params.get("voice_name")
                + " speed=" + params.get("speed") + " pitch=" + params.get("pitch") + " volume=" + params.get("volume"));
        if ("pcm".equals(params.get("audio_format"))) {
            File file = new File(params.get("tts_audio_path"));
            file.getParentFile().mkdirs();
            try {
                Files.write(file.toPath(), new byte[text.length() * 3200]); // 16-bit mono, 16 kHz, 0.1 s a character
            } catch (IOException e) {
                return 3;
            }
        }
        // Unlike the real SDK, this stub plays no audio and never calls onBufferProgress or
        // onSpeakProgress. onCompleted(null) follows on the next turn of the main looper, unless
        // stopSpeaking or destroy removes it first.
        listener.onSpeakBegin();
        end = () -> {
            end = null;
            listener.onCompleted(null);
        };
        handler.post(end);
        return 0;
    }

    public boolean isSpeaking() {
        return end != null;
    }

    public void stopSpeaking() {
        handler.removeCallbacks(end);
        end = null;
    }

    public void destroy() {
        stopSpeaking();
        destroyed = true;
    }
}
