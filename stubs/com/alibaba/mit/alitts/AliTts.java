/*
 * Stand-in for the Alibaba TTS engine (com.alibaba.mit.alitts.AliTts), which is not served by any
 * registry. It speaks through Android's TextToSpeech (which Robolectric shadows) and ignores the init
 * parameters (credentials, host, device id): the system engine needs none. Its progress goes to the
 * caller as the engine's start, end, cancel and error events; from API 24 the system hands over its
 * audio as it synthesizes, which goes to the caller's player as 16 kHz PCM (the system's own output
 * muted), as the engine's audio does. Only the members that NaviTtsManager calls.
 */
package com.alibaba.mit.alitts;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

public final class AliTts {
    /** What startTts answers while initialize() has not reported yet: the caller keeps the text. */
    static final int NOT_READY = 140001;
    /** Init result taken as success. */
    static final int READY = 100000;
    /** Init result when the system engine cannot start: the caller stops using the engine. */
    static final int UNUSABLE = 140008;

    /** The caller's player takes 16-bit mono PCM at this rate. */
    private static final int PLAYER_RATE = 16000;
    /** From API 24 the system hands its audio over (UtteranceProgressListener.onAudioAvailable). */
    private static final boolean HANDS_AUDIO = Build.VERSION.SDK_INT >= 24;

    private static AliTts instance;

    private TextToSpeech tts;
    private volatile boolean ready;
    private int utterance;
    private volatile int sampleRate = PLAYER_RATE;

    private AliTts() {
    }

    public static synchronized AliTts GetInstance() {
        if (instance == null) {
            instance = new AliTts();
        }
        return instance;
    }

    public String getVersion() {
        return "android-tts-1";
    }

    /** Starts the system engine; the callback gets READY or UNUSABLE once it has started. */
    public int initialize(final ICallback callback, String modelPath, String params) {
        Context context = CommonUtils.appContext;
        if (context == null) {
            return -1;
        }
        release();
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(context, status -> {
            // An engine released since (one started again) reports to no one.
            if (engine[0] != null && engine[0] != tts) {
                return;
            }
            ready = status == TextToSpeech.SUCCESS;
            if (ready && tts != null) {
                tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
            }
            callback.onTtsResultCodeCallback(ready ? READY : UNUSABLE);
        });
        tts = engine[0];
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                if (HANDS_AUDIO) {
                    callback.onTtsEventCallback(ICallback.TtsEvent.TTS_EVENT_START);
                }
            }

            @Override
            public void onBeginSynthesis(String id, int rate, int format, int channels) {
                sampleRate = rate;
            }

            @Override
            public void onAudioAvailable(String id, byte[] audio) {
                callback.onTtsDataCallback(id.getBytes(), 0, toPlayerRate(audio));
            }

            @Override
            public void onDone(String id) {
                callback.onTtsEventCallback(ICallback.TtsEvent.TTS_EVENT_END);
            }

            @Override
            public void onStop(String id, boolean interrupted) {
                callback.onTtsEventCallback(ICallback.TtsEvent.TTS_EVENT_CANCEL);
            }

            @Override
            public void onError(String id) {
                callback.onTtsEventCallback(ICallback.TtsEvent.TTS_EVENT_ERROR);
            }
        });
        return 0;
    }

    /** The system engine keeps its own settings; the engine parameters change nothing here. */
    public void setparamTts(String name, String value) {
    }

    /**
     * Queues the text after what is being said. Speech markup is dropped (the system engine reads plain
     * text); the "<cache>:" commands concern a cache this engine does not keep.
     */
    public int startTts(String type, String id, String text) {
        if (text.startsWith("<cache>:")) {
            return 0;
        }
        if (!ready) {
            return NOT_READY;
        }
        String plain = text.replaceAll("<[^>]*>", "");
        Bundle params = new Bundle();
        if (HANDS_AUDIO) {
            params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 0f);
        }
        return tts.speak(plain, TextToSpeech.QUEUE_ADD, params, "navi-" + (++utterance));
    }

    /** 16-bit mono samples taken at the player's rate from the system's rate. */
    private byte[] toPlayerRate(byte[] pcm) {
        int n = (int) ((long) pcm.length / 2 * PLAYER_RATE / sampleRate);
        byte[] out = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            int j = (int) ((long) i * sampleRate / PLAYER_RATE) * 2;
            out[2 * i] = pcm[j];
            out[2 * i + 1] = pcm[j + 1];
        }
        return out;
    }

    /** Stops what is being said and drops what is queued. */
    public int cancelTts(String id) {
        return ready ? tts.stop() : 0;
    }

    public void release() {
        ready = false;
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
}
