/*
 * Process-wide holder of one system TextToSpeech engine. getInstance keeps the application
 * context, and init creates the engine only once. The asynchronous onInit callback records whether
 * the engine started and, if it did, sets Chinese as the language. mReady stays false until that
 * callback reports success.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * 语音播报，使用系统的 TextToSpeech
 */
public class TTSHelper implements TextToSpeech.OnInitListener {

    private static final String TAG = "TTSHelper";
    private static TTSHelper instance;
    private final Context mContext;
    private TextToSpeech mTts;
    private boolean mReady;

    private TTSHelper(Context context) {
        // Uses the application context so the singleton does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized TTSHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TTSHelper(context);
        }
        return instance;
    }

    public void init() {
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        mReady = status == TextToSpeech.SUCCESS;
        if (mReady) {
            mTts.setLanguage(Locale.CHINESE);
        }
        Log.i(TAG, "tts init: " + mReady);
    }
}
