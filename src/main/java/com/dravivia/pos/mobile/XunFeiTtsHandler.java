/*
 * Wraps the iFlytek cloud speech synthesizer as a process-wide singleton that reads text aloud.
 * initSdk must run first: it registers the app id with SpeechUtility and creates the synthesizer,
 * whose init result is only logged. startSpeak then stops any current utterance, reapplies the
 * fixed voice parameters and starts synthesis. Playback events go to one shared listener that logs
 * them and records progress percentages. destory stops playback and releases the synthesizer.
 */
package com.dravivia.pos.mobile;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.dravivia.pos.mobile.utils.MLog;

public class XunFeiTtsHandler {
    private static final String TAG = "XunFeiVoiceSdkHelper";

    //应用ID
    private static final String APP_ID = "YOUR_XUNFEI_APP_ID";
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static XunFeiTtsHandler instance;
    /**
     * Stays null until initSdk runs with a non-null context; while null, startSpeak and destory
     * return early.
     */
    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Both percentages are overwritten by each listener callback and are not reset between
     * utterances.
     */
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    /**
     * Holds the latest startSpeak text, set even when synthesis then fails to start.
     */
    private String mCurrentSpeakText;
    /**
     * Read by setParam on every utterance as the engine's voice name.
     */
    private String mCurrentSpeakMan = "xiaolin";

    private XunFeiTtsHandler() {

    }

    public static XunFeiTtsHandler getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (XunFeiTtsHandler.class) {
                if (instance == null) {
                    instance = new XunFeiTtsHandler();
                }
            }
        }
        return instance;
    }

    // 合成监听器
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            MLog.d(TAG, "开始播放");
        }

        @Override
        public void onSpeakPaused() {
            MLog.d(TAG, "暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            MLog.d(TAG, "继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
            mPercentForBuffering = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A null error means the utterance finished normally; otherwise the SDK's plain
            // description is logged.
            if (error == null) {
                MLog.d(TAG, "播放完成");
            } else {
                MLog.d(TAG, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    /**
     * 初始化语音合成监听。
     */
    private InitListener mSpeechSynthesizerInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            MLog.d(TAG, "InitListener init() code = " + code);
            // A nonzero code marks a failed initialization, but nothing beyond this log reacts to
            // it.
            if (code != 0) {
                MLog.d(TAG, "初始化失败,错误码：" + code);
            } else {
                // 初始化成功，之后可以调用startSpeaking方法
                MLog.d(TAG, "初始化成功...");
            }
        }
    };


    /**
     * 初始化讯飞对象
     */
    public void initSdk(Context context) {
        if (context == null) {
            return;
        }
        // 设置你申请的应用appid
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + APP_ID);
        Setting.setShowLog(true);


        // 语音合成对象初始化
        mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(context, mSpeechSynthesizerInitListener);
    }

    /**
     * 开始播报文字
     */
    public void startSpeak(String text) {
        if (mSpeechSynthesizer == null) {
            MLog.d(TAG, "语音合成对象未创建，播放失败");
            return;
        }
        mCurrentSpeakText = text;
        // Stopping first means a new request cuts off the current utterance.
        if (mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.stopSpeaking();
        }
        // 设置参数
        setParam();
        int code = mSpeechSynthesizer.startSpeaking(text, mTtsListener);
        // Zero means the request was accepted; the outcome of playback arrives later through
        // mTtsListener.onCompleted.
        if (code != 0) {
            MLog.d(TAG, "语音合成失败,错误码: " + code);
        } else {
            MLog.d(TAG, "语音合成播放成功");
        }
    }

    public void destory() {
        if (mSpeechSynthesizer == null) return;
        // 退出时释放连接
        mSpeechSynthesizer.stopSpeaking();
        mSpeechSynthesizer.destroy();

    }

    /**
     * 参数设置
     */
    private void setParam() {
        // Setting params to null clears earlier parameters before the individual ones below are
        // applied.
        mSpeechSynthesizer.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mSpeechSynthesizer.setParameter("engine_type", "cloud");
        // 设置在线合成发音人
        mSpeechSynthesizer.setParameter("voice_name", mCurrentSpeakMan);
        //设置合成语速
        mSpeechSynthesizer.setParameter("speed", "50");
        //设置合成音调
        mSpeechSynthesizer.setParameter("pitch", "50");
        //设置合成音量
        mSpeechSynthesizer.setParameter("volume", "100");
        //设置播放器音频流类型
        mSpeechSynthesizer.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mSpeechSynthesizer.setParameter("request_audio_focus", "true");
        // 设置音频保存格式和路径
        mSpeechSynthesizer.setParameter("audio_format", "pcm");
        // Synthesized audio is also saved as PCM at this path under the external storage root.
        mSpeechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/.msc/tts.pcm");
    }

}
