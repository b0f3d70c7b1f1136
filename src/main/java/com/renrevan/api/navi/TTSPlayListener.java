package com.renrevan.api.navi;

/**
 * TTS监听器
 */
public interface TTSPlayListener {
    /**
     * 播放开始
     */
    void onPlayStart(String utteranceId);

    /**
     * 播放结束
     */
    void onPlayEnd(String utteranceId);
}
