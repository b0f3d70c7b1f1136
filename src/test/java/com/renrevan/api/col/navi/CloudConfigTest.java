/*
 * Checks how ApiKeyStore fetches named configuration sections for the saved API key from the local
 * server, parses them into a status and a JSON object, and keeps the answer for later starts. Each
 * test points Constants at the live server first and then at a failing path, so the second fetch
 * can only be answered from what the first one saved.
 */
package com.renrevan.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.renrevan.commons.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.LocalBackend;

/** The navigation SDK's cloud configuration fetched with its API key from the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudConfigTest {
    private Context context;
    private String base;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        base = LocalBackend.start();
        ApiKeyStore.save(context, "YOUR_RENREVAN_NAVI_API_KEY");
    }

    /**
     * Collects the callback's result in a one-element array; a result comes back only if fetch
     * calls back before it returns, otherwise this yields null.
     */
    private ApiKeyStore.ParseResult fetch(String sections) {
        ApiKeyStore.ParseResult[] out = new ApiKeyStore.ParseResult[1];
        ApiKeyStore.fetch(context, DisplayUtil2.getAuthConfig(), sections, r -> out[0] = r);
        return out[0];
    }

    @Test
    public void sectionsComeFromTheServerAndTheSavedAnswerServesTheNextStart() throws Exception {
        Constants.initServiceUrl(base);
        // Sections are asked for as a semicolon-separated list; 99X is one the server does not
        // send, so it is absent from the answer rather than empty.
        ApiKeyStore.ParseResult result = fetch("14P;17R;99X");
        assertTrue(result.status.enabled);
        JSONObject json = result.json;
        assertEquals(5, json.getJSONObject("14P").optInt("bc"));
        assertFalse(ApiKeyStore.parseBoolean(json.getJSONObject("17R").optString("able"), true));
        assertFalse(json.has("99X"));

        // The /gone path fails, as the last test shows, so this answer comes from the one saved
        // above.
        Constants.initServiceUrl(base + "/gone");
        assertEquals(5, fetch("14P").json.getJSONObject("14P").optInt("bc"));
    }

    @Test
    public void theSavedAnswerHoldsTheSectionsALaterStartAsksFor() throws Exception {
        Constants.initServiceUrl(base);
        assertTrue(fetch("14P").json.has("14P"));

        Constants.initServiceUrl(base + "/gone");
        // Only 14P was asked for earlier, yet 17R is served offline, so the saved answer holds
        // more sections than the request named.
        assertFalse(ApiKeyStore.parseBoolean(fetch("17R").json.getJSONObject("17R").optString("able"), true));
    }

    @Test
    public void aFailedAnswerGivesNeitherStatusNorSections() {
        // Nothing was saved in this test's fresh application data, so the failure reaches the
        // callback as a result with both fields null.
        Constants.initServiceUrl(base + "/gone");
        ApiKeyStore.ParseResult result = fetch("14P;17R");
        assertNull(result.status);
        assertNull(result.json);
    }
}
