package cn.renrevan.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.commons.auth.AuthenticationException;
import cn.renrevan.commons.auth.Credentials;
import cn.renrevan.commons.auth.RenreVanAuthListener;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.logger.service.SendFileLogRunnable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.LocalBackend;
import server.ServicesEndpoints;

/** The log upload (signed POST of a log file) and the licence check, which the stand-in always refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadAndAuthTest {

    @Test
    public void signedLogFileIsUploadedAndUnsignedOneRefused() throws Exception {
        String base = LocalBackend.start();
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "program.log.copy");
        Files.write(log.toPath(), "10001|SearchHelper|timeout\n".getBytes(StandardCharsets.UTF_8));
        int before = ServicesEndpoints.uploadedLogs().size();

        SendFileLogRunnable upload = new SendFileLogRunnable();
        upload.setIp(base, "app-key", "app-secret", "device-1", "android");
        upload.sendLog(log);
        assertEquals(before + 1, ServicesEndpoints.uploadedLogs().size());
        assertTrue(ServicesEndpoints.uploadedLogs().contains("app-key/device-1/27"));
        assertFalse(log.exists());

        Files.write(log.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        upload.setIp(base, "", "app-secret", "device-1", "android");
        upload.sendLog(log);
        assertEquals(before + 1, ServicesEndpoints.uploadedLogs().size());
    }

    @Test
    public void licenceIsRefusedAndNoTokenIssued() throws Exception {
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

        assertTrue(result.get(10, TimeUnit.SECONDS) instanceof AuthenticationException);
        assertTrue(auth.isExpired());
        assertNull(auth.getAccessToken());
    }
}
