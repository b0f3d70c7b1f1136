/*
 * Starts the local backend and the SDK the way the app does, lets the navigation engine start on
 * its first getInstance call, then waits until the engine has stored a cloud update timestamp and
 * checks three settings it wrote. Order matters here: the manager's base URL and the API key are
 * set before getInstance, since that call is what starts the engine.
 */
package com.renrevan.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.commons.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The navigation engine, started by the app's first navigation call, loads the cloud configuration into the
 * settings the SDK reads. Its own sandbox (the instrumented package sets it apart): the engine is process-wide
 * and starts once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.renrevan.api.navi.core")
public class CloudConfigStartTest {

    @Test
    public void engineStartLoadsTheCloudConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServicesTestSupport.startBackend();
        // As AegisApplication starts: the SDK base URL and the navigation key.
        RenreVanManager.getInstance(app, Constants.getApiBaseUrl());
        BririZa.setApiKey(app, "YOUR_RENREVAN_NAVI_API_KEY");
        BririZa.getInstance();
        // Polls for up to 10 s; a zero timestamp means nothing has been saved yet, and if the
        // deadline passes the asserts below fail instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (SharedPrefs.getLong(app, "cloud_update_timestamp") == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Read by NaviController (car hailing), NaviLogger (full-link log) and the voice (statistics).
        assertFalse(SharedPrefs.getBoolean(app, "online_car_hailing_able", true));
        assertTrue(SharedPrefs.getBoolean(app, "full_link_log_debug_write", false));
        // statisticsRate is filled by loadConfig from the stored settings, so the call has to come
        // after the wait.
        TtsState.loadConfig(app);
        assertEquals(5, TtsState.statisticsRate);
    }
}
