/*
 * Plays 16 kHz mono 16-bit PCM chunks through one shared AudioTrack and manages audio focus for
 * them. enqueueAudio adds a chunk to audioQueue and wakes the PlaybackThread writer, which
 * startPlayback submits at most once at a time. The writer requests focus before writing. A grant
 * selects the music stream. A refusal selects the voice-call stream when listenDuringCall is set
 * and otherwise stops. Focus is abandoned after 300 ms without a write. Stream and focus settings
 * are static fields persisted through FeatureFlags.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.renrevan.api.navi.TTSPlayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class TtsPlayer implements AudioManager.OnAudioFocusChangeListener {
    private final String tag = "TtsPlayer";
    /**
     * The writer waits on this object when it has nothing to play; enqueueAudio and stop notify
     * it.
     */
    private static final Object lock = new Object();
    private static int musicVolumeMode;
    private static boolean listenDuringCall;

    /**
     * Static, so every player instance writes to and releases the same track.
     */
    private static AudioTrack audioTrack;
    private Context context;
    private AudioManager audioManager;
    /**
     * Time of the last write, used by the writer to abandon focus after 300 ms of silence.
     */
    private long lastWriteTime = 0;
    /**
     * Loop condition of the writer; stop clears it so the thread exits.
     */
    public boolean enabled = true;
    /**
     * Prevents a second writer thread; cleared in the writer's finally block.
     */
    private boolean playStarted = false;
    private boolean focusHeld = false;
    private AudioFocusRequest focusRequest;
    private final List<TTSPlayListener> listeners = new ArrayList<>();
    private BlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    public String currentText;

    public TtsPlayer(Context ctx) {
        this.context = ctx;
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
        listenDuringCall = FeatureFlags.getBoolean(this.context, "LISTEN_TO_VOICE_DURING_CALL", false);
        musicVolumeMode = FeatureFlags.getInt(this.context, "MUSIC_VOLUME_MODE", 0);
    }

    private static int getStreamType() {
        // 0 is STREAM_VOICE_CALL and 3 is STREAM_MUSIC, so listening during a call routes audio
        // through the call stream.
        return listenDuringCall ? 0 : 3;
    }

    private static int getFocusType() {
        // On API 26 and above with music volume mode 1, this asks for plain transient focus (2).
        // Otherwise it asks for transient focus that lets other audio duck (3).
        if (Build.VERSION.SDK_INT >= 26 && musicVolumeMode == 1) {
            return 2;
        }
        return 3;
    }

    protected final void setListenDuringCall(boolean enabled) {
        // Both settings change the static value used by every player and are persisted only when a
        // context exists.
        if (context != null) {
            listenDuringCall = enabled;
            FeatureFlags.saveListenDuringCall(context, enabled);
        }
    }

    protected final void setMusicVolumeMode(int mode) {
        if (context != null) {
            musicVolumeMode = mode;
            FeatureFlags.saveMusicVolumeMode(context, mode);
        }
    }

    public static boolean isListenDuringCall() {
        return listenDuringCall;
    }

    private static AudioTrack createAudioTrack(int streamType) {
        // 16000 Hz, channel mask 4 (mono), encoding 2 (16-bit PCM) and mode 1 (streaming), with
        // the smallest buffer the platform allows.
        int bufferSize = AudioTrack.getMinBufferSize(16000, 4, 2);
        return new AudioTrack(streamType, 16000, 4, 2, bufferSize, 1);
    }

    /**
     * Returns the AudioManager result, where 0 means the request failed; an exception also returns
     * 0, so callers treat it as refused.
     */
    public final int requestAudioFocus() {
        try {
            int focusType;
            if (Build.VERSION.SDK_INT >= 26) {
                focusType = getFocusType();
                AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focusType);
                focusRequest = null;
                if (musicVolumeMode == 1) {
                    builder.setAudioAttributes(new AudioAttributes.Builder().setUsage(12).setContentType(2).build());
                }
                // setWillPauseWhenDucked(true) makes the system call onAudioFocusChange instead of
                // ducking this audio automatically.
                focusRequest = builder.setWillPauseWhenDucked(true).setOnAudioFocusChangeListener(this).build();
                return audioManager.requestAudioFocus(focusRequest);
            }
            focusType = getFocusType();
            return audioManager.requestAudioFocus(this, getStreamType(), focusType);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static void releaseAudioTrack() {
        if (audioTrack != null) {
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Resumes the track if it is not already playing (3 is PLAYSTATE_PLAYING). It starts a writer
     * only if none is running, marks playback active and tells each listener about currentText.
     */
    public final void startPlayback() {
        enabled = true;
        if (audioTrack != null && audioTrack.getPlayState() != 3) {
            audioTrack.play();
        }
        if (!playStarted) {
            TaskExecutor.getInstance().submit(new PlaybackThread());
            playStarted = true;
        }
        TtsState.playing = true;
        for (TTSPlayListener listener : listeners) {
            listener.onPlayStart(currentText);
        }
    }

    /**
     * Ends the writer loop and discards queued chunks. It abandons focus, which fires onPlayEnd if
     * focus was held. The notify wakes a waiting writer so it sees enabled as false and exits.
     */
    public final void stop() {
        enabled = false;
        if (audioTrack != null && audioTrack.getState() != 0) {
            audioTrack.stop();
        }
        audioQueue.clear();
        abandonFocus();
        wakeWriter();
    }

    public final void enqueueAudio(byte[] data) {
        audioQueue.add(data);
        wakeWriter();
    }

    private static void wakeWriter() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Also releases the shared track and drops listeners; used by NaviTtsManager.release.
     */
    public final void reset() {
        stop();
        releaseAudioTrack();
        listeners.clear();
    }

    private void abandonFocus() {
        // Acts only while focus is held, so onPlayEnd fires once per focus period; focusHeld is
        // cleared before abandoning.
        if (focusHeld) {
            try {
                focusHeld = false;
                TtsState.playing = false;
                if (Build.VERSION.SDK_INT >= 26) {
                    audioManager.abandonAudioFocusRequest(focusRequest);
                } else {
                    audioManager.abandonAudioFocus(this);
                }
                for (TTSPlayListener listener : listeners) {
                    listener.onPlayEnd(currentText);
                }
            } catch (Exception e) {
                ErrorLogger.logException(e, "AliTTS", "abandonAudioFocus");
            }
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // -2 is AUDIOFOCUS_LOSS_TRANSIENT, such as an incoming call; playback stops unless
        // listening during calls is enabled. Other focus changes are ignored.
        if (focusChange == -2 && !listenDuringCall) {
            stop();
        }
    }

    public final void addListener(TTSPlayListener listener) {
        // Null and duplicate listeners are ignored, so each one is notified once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(TTSPlayListener listener) {
        listeners.remove(listener);
    }

    private final class PlaybackThread extends Task {
        /**
         * True while the shared track was created on the voice-call stream, so a later focus
         * result can tell when the track must be rebuilt.
         */
        private boolean useCallStream = false;

        private PlaybackThread() {
        }

        private static void startTrack(AudioTrack track) {
            if (track != null && track.getPlayState() != 3) {
                track.play();
            }
        }

        @Override
        public final void runTask() {
            try {
                if (audioTrack == null) {
                    audioTrack = createAudioTrack(3);
                }
                startTrack(audioTrack);
                while (enabled) {
                    byte[] data = audioQueue.poll();
                    if (data != null) {
                        // Focus is requested only at the start of a focus period; later chunks are
                        // written without asking again until abandonFocus clears focusHeld.
                        if (!focusHeld) {
                            if (requestAudioFocus() == 0) {
                                // Without focus, audio only continues on the call stream when allowed
                                if (listenDuringCall) {
                                    if (!useCallStream || audioTrack == null) {
                                        releaseAudioTrack();
                                        audioTrack = createAudioTrack(0);
                                        startTrack(audioTrack);
                                        useCallStream = true;
                                    }
                                    focusHeld = true;
                                } else {
                                    // stop clears the queue and ends the loop, so this chunk and
                                    // the rest are dropped.
                                    focusHeld = false;
                                    stop();
                                }
                            } else {
                                // Focus was granted, so a track left on the call stream is
                                // replaced by a music-stream track.
                                if (useCallStream || audioTrack == null) {
                                    releaseAudioTrack();
                                    audioTrack = createAudioTrack(3);
                                    startTrack(audioTrack);
                                    useCallStream = false;
                                }
                                focusHeld = true;
                            }
                        }
                        if (focusHeld && audioTrack != null) {
                            audioTrack.write(data, 0, data.length);
                            // Records the write time that the idle check below compares against.
                            lastWriteTime = System.currentTimeMillis();
                        }
                    } else {
                        long timeSinceWrite = System.currentTimeMillis() - lastWriteTime;
                        // For example, a last write at 1000 ms checked at 1350 ms gives 350 > 300,
                        // so focus is released even though the loop keeps running.
                        if (timeSinceWrite > 300) {
                            abandonFocus();
                        }
                        // The thread waits only after abandonFocus has cleared the playing flag;
                        // until then it keeps polling the queue.
                        if (!TtsState.playing) {
                            synchronized (lock) {
                                try {
                                    // Rechecked under the lock so a chunk or stop that arrived
                                    // after the poll is not missed by waiting.
                                    if (enabled && audioQueue.isEmpty()) {
                                        lock.wait();
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.logException(e, "AliTTS", "playTTS");
            } finally {
                // Clears both flags on any exit, so the next startPlayback submits a new writer.
                TtsState.playing = false;
                playStarted = false;
            }
        }
    }
}
