/*
 * Stand-in for the file helpers of the Alibaba TTS engine (com.alibaba.mit.alitts), which is not served
 * by any registry. The stand-in engine (AliTts) speaks through Android's TextToSpeech and has no model
 * files: the model directory is made but nothing is copied into it. The context handed here is the one
 * AliTts.initialize speaks with, since initialize itself is given only the model path.
 */
package com.alibaba.mit.alitts;

import android.content.Context;

import java.io.File;

public final class CommonUtils {
    static Context appContext;

    private CommonUtils() {
    }

    /** Makes the model directory; true when it exists. */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context), "tts");
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String getModelPath(Context context) {
        appContext = context.getApplicationContext();
        return new File(context.getFilesDir(), "alitts").getAbsolutePath();
    }
}
