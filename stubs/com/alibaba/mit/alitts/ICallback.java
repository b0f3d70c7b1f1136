/*
 * Stand-in for the callback interface of the Alibaba TTS engine (com.alibaba.mit.alitts), which is not
 * served by any registry. Only the members that NaviTtsManager implements or names.
 */
package com.alibaba.mit.alitts;

public interface ICallback {

    /** What happened to a text handed to the engine. */
    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_CANCEL,
        TTS_EVENT_ERROR
    }

    /** The result of initialize(): 100000 when the engine is ready. */
    void onTtsResultCodeCallback(int code);

    void onTtsEventCallback(TtsEvent event);

    /** A chunk of synthesized audio. */
    void onTtsDataCallback(byte[] taskId, int index, byte[] data);

    void onTtsVolCallback(int vol);
}
