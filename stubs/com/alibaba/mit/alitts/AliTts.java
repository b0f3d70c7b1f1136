/*
 * Stand-in for the Alibaba TTS engine (com.alibaba.mit.alitts.AliTts), which is not served by any
 * registry. It speaks through Android's TextToSpeech (which Robolectric shadows) and ignores the init
 * parameters (credentials, host, device id): the system engine needs none. The system engine plays the
 * audio itself, so no PCM chunks and no start event go to the caller's player. Only the members that
 * NaviTtsManager calls.
 */
package com.alibaba.mit.alitts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class AliTts {
    /** What startTts answers while initialize() has not reported yet: the caller keeps the text. */
    static final int NOT_READY = 140001;
    /** Init result taken as success. */
    static final int READY = 100000;
    /** Init result when the system engine cannot start: the caller stops using the engine. */
    static final int UNUSABLE = 140008;

    private static AliTts instance;

    private TextToSpeech tts;
    private volatile boolean ready;
    private int utterance;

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
        return tts.speak(plain, TextToSpeech.QUEUE_ADD, null, "navi-" + (++utterance));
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
