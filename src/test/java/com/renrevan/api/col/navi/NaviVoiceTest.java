package com.renrevan.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.enums.BririZaType;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.commons.Constants;

import com.renrevan.api.navi.SGGISNavi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

/** The navigation's guidance voice, and the navigation SDK's cloud configuration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviVoiceTest {

    private static void startNavi(BririZa navi) {
        long end = System.currentTimeMillis() + 10000;
        while (navi.getNaviPath() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(navi.startNavi(BririZaType.EMULATOR));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The guidance of a simulated navigation is spoken once the speech engine is up; while the
     * navigation screen mutes the voice, speech stops and new guidance stays silent.
     */
    @Test
    public void guidanceIsSpokenUnlessMuted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(app, Constants.getApiBaseUrl());
        // The speech engine starts only on a device with an id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "6f1c2a9e");
        BririZa navi = BririZa.getInstance();
        // The navigation switches the SDK's voice on; switched again, it speaks on this test's engine.
        SGGISNavi.getInstance(app).setUseInnerVoice(false);
        SGGISNavi.getInstance(app).setUseInnerVoice(true);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech speech = shadowOf(tts);

        assertTrue(navi.calculateDriveRoute(new NaviPoi(118.1170, 24.4700, "厦门站"),
                new NaviPoi(118.1280, 24.5440, "机场"), null, navi.strategyConvert(true, false, false, false)));
        startNavi(navi);
        // Said before the engine was up: kept, then spoken once it is.
        assertNull(speech.getLastSpokenText());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(speech.getLastSpokenText(), speech.getLastSpokenText().matches("开始导航，全程\\d+米"));

        navi.stopSpeak();
        assertTrue(speech.isStopped());
        navi.stopNavi();
        startNavi(navi);
        assertEquals(1, speech.getSpokenTextList().size());

        navi.startSpeak();
        navi.stopNavi();
        startNavi(navi);
        assertEquals(2, speech.getSpokenTextList().size());
        navi.stopNavi();
    }

    /** The cloud configuration, once loaded, is in the settings the SDK reads. */
    @Test
    public void cloudConfigReachesTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServicesTestSupport.startBackend();
        ApiKeyStore.save(app, "YOUR_RENREVAN_NAVI_API_KEY");
        CloudConfigLoader.start(app);
        long end = System.currentTimeMillis() + 10000;
        while (SharedPrefs.getLong(app, "cloud_update_timestamp") == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Read by NaviController (car hailing), NaviLogger (full-link log) and the voice (statistics).
        assertFalse(SharedPrefs.getBoolean(app, "online_car_hailing_able", true));
        assertTrue(SharedPrefs.getBoolean(app, "full_link_log_debug_write", false));
        TtsState.statisticsRate = 1;
        TtsState.loadConfig(app);
        assertEquals(5, TtsState.statisticsRate);
    }
}
