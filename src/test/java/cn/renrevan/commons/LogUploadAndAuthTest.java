/*
 * Checks three networked paths against the local backend started by LocalBackend. The log upload
 * writes a file, sends it through SendFileLogRunnable, and then counts what the backend reports at
 * /log/v1/uploads. The auth case completes one future from whichever listener callback fires. The
 * GIS case records every callback of one shared listener in order and expects seven failures. The
 * upload and GIS cases assert right after the calls return, so they rely on those calls reporting
 * synchronously.
 */
package cn.renrevan.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.services.gis.GISService;
import cn.renrevan.commons.auth.AuthenticationException;
import cn.renrevan.commons.auth.Credentials;
import cn.renrevan.commons.auth.OnNetworkRequestListener;
import cn.renrevan.commons.auth.RenreVanAuthListener;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.logger.service.SendFileLogRunnable;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.LocalBackend;

/** The log upload (signed POST of a log file) and the licence check, which the stand-in always refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadAndAuthTest {

    @Test
    public void signedLogFileIsUploadedAndUnsignedOneRefused() throws Exception {
        // start() returns the base URL of the backend. That URL is given both to the uploader and
        // to the uploads query, so both talk to the same server.
        String base = LocalBackend.start();
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "program.log.copy");
        Files.write(log.toPath(), "10001|SearchHelper|timeout\n".getBytes(StandardCharsets.UTF_8));
        // Counting relative to what the backend already holds keeps the assertions independent of
        // uploads made earlier against the same backend.
        int before = uploads(base).size();

        SendFileLogRunnable upload = new SendFileLogRunnable();
        // The arguments are the base URL, app key, secret, device id and platform. The second send
        // below changes only the key.
        upload.setIp(base, "app-key", "app-secret", "device-1", "android");
        // No waiting follows, so the assertions below need sendLog to have finished its request by
        // the time it returns.
        upload.sendLog(log);
        assertEquals(before + 1, uploads(base).size());
        // The trailing 27 is the byte length of the line written above: 26 characters plus the
        // newline.
        assertTrue(uploads(base).contains("app-key/device-1/27"));
        // A successful upload deletes the local file, which is why the second case writes the file
        // again before sending.
        assertFalse(log.exists());

        Files.write(log.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        // The app key is empty here. The assertion below expects the count to stay the same, so
        // this send must not be recorded.
        upload.setIp(base, "", "app-secret", "device-1", "android");
        upload.sendLog(log);
        assertEquals(before + 1, uploads(base).size());
    }

    /** The log files the backend has received. */
    private static List<String> uploads(String base) throws Exception {
        // The stream is a plain GET, and try-with-resources closes it even when parsing fails.
        try (InputStream in = new URL(base + "/log/v1/uploads").openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Only the "uploads" member is read. The anonymous TypeToken subclass keeps the
            // List<String> element type, which Gson needs to build a typed list.
            return new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("uploads"),
                    new TypeToken<List<String>>() { }.getType());
        }
    }

    @Test
    public void licenceIsRefusedAndNoTokenIssued() throws Exception {
        // The future is typed Object so that either the credentials or the exception can complete
        // it. A second completion would be ignored.
        CompletableFuture<Object> result = new CompletableFuture<>();
        RenreVanAuthManager auth = RenreVanAuthManager.getInstance(RuntimeEnvironment.getApplication());
        auth.initialize("app-key", "app-secret", new RenreVanAuthListener() {
            @Override
            public void onSuccess(Credentials credentials) {
                result.complete(credentials);
            }

            @Override
            public void onFailure(AuthenticationException e) {
                result.complete(e);
            }
        }, LocalBackend.baseUrl());

        // get waits at most 10 seconds and throws TimeoutException if neither callback fires,
        // which fails the test.
        assertTrue(result.get(10, TimeUnit.SECONDS) instanceof AuthenticationException);
        // After the refusal the manager must report itself expired and hold no access token.
        assertTrue(auth.isExpired());
        assertNull(auth.getAccessToken());
    }

    @Test
    public void signedGisRequestsAreEachAnsweredWithTheFailure() throws Exception {
        String url = LocalBackend.baseUrl() + "/gis/query";
        // Both callback kinds append to the same list, so its order is the order in which the
        // calls reported.
        List<Boolean> answers = new ArrayList<>();
        OnNetworkRequestListener listener = new OnNetworkRequestListener() {
            @Override
            public void onNetworkRequest(String timestamp, String signature, boolean isSuccess) {
                answers.add(isSuccess);
            }

            @Override
            public void onInitNetworkRequest(String timestamp, boolean isSuccess) {
                answers.add(isSuccess);
            }
        };
        GISService gis = new GISService(RuntimeEnvironment.getApplication());
        // This init reports through onInitNetworkRequest and the six requests below report through
        // onNetworkRequest: 1 + 6 = 7 entries.
        gis.initGISService("aid", "app-key", "app-secret", listener);
        gis.doGet(url, "a=1", listener);
        gis.doPost(url, "{}", listener);
        gis.doGet(url, "a=1", "app-key", listener);
        gis.doPost(url, "{}", "app-key", listener);
        gis.sgHttpGet(url, "aid", "app-key", "a=1", 0, listener);
        gis.sgHttpPost(url, "aid", "app-key", "{}", "application/json", 0, listener);
        // This assertion runs straight after the calls, so every one of them must have reported by
        // then, and each must report exactly once with false.
        assertEquals(Collections.nCopies(7, false), answers);
    }
}
