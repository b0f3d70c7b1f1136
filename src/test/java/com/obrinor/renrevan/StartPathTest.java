/*
 * Checks what WelcomeActivity starts, using the local backend. Each test builds the activity, acts
 * on the consent panel, then advances the main looper four seconds through afterCountdown and
 * reads which activity was started. The first-run flag in SharedPreferencesUtil links the steps:
 * agreeing clears it, so a second WelcomeActivity skips the panel. The second test clears the flag
 * by hand before sending a deep link.
 */
package com.obrinor.renrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import cn.renrevan.commons.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.LocalBackend;

/** The start as a user goes: consent on first run, then the countdown to the main map; deep links handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class StartPathTest {

    @Before
    public void grant() throws Exception {
        // Runs before every test, so each one starts with the backend up and the location, storage
        // and phone-state permissions granted.
        AppScreensTest.retrofitAsOnDevice();
        LocalBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    private static Intent afterCountdown(WelcomeActivity welcome) {
        // Four seconds of simulated time cover the countdown. getNextStartedActivity returns null
        // if nothing was launched within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksConsentThenCountsDownToTheMainMap() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_permission_layout).getVisibility());
        assertTrue(AppScreensTest.texts(welcome.findViewById(R.id.tv_content)).contains("《隐私政策》"));
        welcome.findViewById(R.id.tv_agree).performClick();
        // Agreeing must record that the first run is over; that stored flag is what hides the
        // panel for the activity built below.
        assertFalse(SharedPreferencesUtil.isFirst());
        Intent next = afterCountdown(welcome);
        assertEquals(MainMapActivity.class.getName(), next.getComponent().getClassName());

        // A fresh activity in the same test reads the stored flag, so it asks for no consent and
        // goes straight to the countdown.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.welcome_permission_layout).getVisibility());
        assertEquals(MainMapActivity.class.getName(), afterCountdown(later).getComponent().getClassName());
    }

    @Test
    public void disagreeingEndsAndADeepLinkIsHandedOn() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_disagree).performClick();
        // Disagreeing finishes the welcome screen at once and starts nothing, so the null check
        // holds even without idling the looper.
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Sets the flag directly so the deep-link case skips the panel without clicking agree.
        SharedPreferencesUtil.saveIsFirst(false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("renrevan://poi?id=B000A8UIN8"));
        WelcomeActivity linked = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        Intent next = afterCountdown(linked);
        assertEquals(MainMapActivity.class.getName(), next.getComponent().getClassName());
        // The link's data string must arrive unchanged on the intent that opens the main map.
        assertEquals("renrevan://poi?id=B000A8UIN8", next.getDataString());
    }
}
