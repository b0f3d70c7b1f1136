/*
 * Checks the SDK's built-in guidance voice through Robolectric's TextToSpeech shadow. A route is
 * planned and driven in emulator mode, speech issued before the engine's init callback is spoken
 * after it, the public playTTS call goes through the same voice, and stopSpeak mutes both current
 * and later guidance until startSpeak. The shadow's init listener is called by hand, so the test
 * controls when the speech engine becomes ready.
 */
package com.renrevan.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.services.ServicesTestSupport;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.enums.NaviType;
import com.renrevan.api.navi.model.NaviPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

/** The navigation's guidance voice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviVoiceTest {

    private static void startNavi(SGGISNavi navi) {
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for a planned path; once any path exists the loop ends at once.
        while (navi.getNaviPath() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(navi.startNavi(NaviType.EMULATOR));
        // Two seconds of looper time let the emulated drive issue its first guidance.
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
        // The speech engine starts only on a device with an id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "6f1c2a9e");
        // The navigation (NavigationLogic) switches the SDK's voice on; again here, on this test's engine.
        SGGISNavi navi = SGGISNavi.getInstance(app);
        // The test relies on switching the voice off and on again to have the SDK set up its
        // TextToSpeech now, so the shadow's last instance is the one the guidance speaks through.
        navi.setUseInnerVoice(false);
        navi.setUseInnerVoice(true);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech speech = shadowOf(tts);

        assertTrue(navi.calculateDriveRoute(new NaviPoi("厦门站", new LatLng2(24.4700, 118.1170), ""),
                new NaviPoi("机场", new LatLng2(24.5440, 118.1280), ""), null, 0));
        startNavi(navi);
        // Said before the engine was up: kept, then spoken once it is.
        assertNull(speech.getLastSpokenText());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // After SUCCESS and one idle the held guidance is spoken; the pattern expects the start
        // phrase with the route's total length in metres.
        assertTrue(speech.getLastSpokenText(), speech.getLastSpokenText().matches("开始导航，全程\\d+米"));
        // The navigation SDK's public call speaks through the same voice.
        assertTrue(BririZa.getInstance().playTTS("前方路口右转", true));
        assertEquals("前方路口右转", speech.getLastSpokenText());

        navi.stopSpeak();
        assertTrue(speech.isStopped());
        // Counts what was spoken so far; while muted, a new emulated drive must add nothing to it.
        int spoken = speech.getSpokenTextList().size();
        navi.stopNavi();
        startNavi(navi);
        assertEquals(spoken, speech.getSpokenTextList().size());

        // startSpeak lifts the mute, so the next drive's guidance reaches the shadow again.
        navi.startSpeak();
        navi.stopNavi();
        startNavi(navi);
        assertTrue(speech.getSpokenTextList().size() > spoken);
        navi.stopNavi();
        // The voice stops with the navigation.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
