/*
 * Drives PlatformServer against a one-connection ServerSocket on the loopback address, which plays
 * the caster. The first round checks the request line and the Authorization header, answers ICY
 * 200 OK and waits for Authed. It then sends three bytes and expects them relayed through
 * onTransformPlatform. The second round restarts with a wrong password, answers 401 and waits for
 * NoAuth. Statuses and relayed bytes come back from the server's threads through blocking queues.
 */
package cn.renrevan.api.location.device.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.location.device.PlatformStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The differential platform job against a caster on a local socket: the login request carries the
 * mount point and Basic credentials, corrections after "ICY 200 OK" are relayed, and a refused
 * login reports NoAuth.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformServerTest {

    @Test
    public void logsInRelaysCorrectionsAndReportsARefusal() throws Exception {
        BlockingQueue<PlatformStatus> statuses = new LinkedBlockingQueue<>();
        BlockingQueue<byte[]> relayed = new LinkedBlockingQueue<>();
        PlatformServer server = new PlatformServer(new OnPlatformOperationListener() {
            @Override
            public boolean onTransformPlatform(byte[] array, int length) {
                // Only the first length bytes are valid, so exactly those are copied before
                // queuing.
                byte[] copy = new byte[length];
                System.arraycopy(array, 0, copy, 0, length);
                relayed.add(copy);
                return true;
            }

            @Override
            public void onPlatformReady(PlatformStatus status) {
                statuses.add(status);
            }
        });
        // Port 0 lets the system pick a free port. A backlog of 1 is enough for the one client at
        // a time.
        try (ServerSocket caster = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.configServer("127.0.0.1", caster.getLocalPort());
            server.configAuth("RTCM32", "user", "secret", true);
            assertTrue(server.start());

            try (Socket client = caster.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                assertEquals("GET /RTCM32 HTTP/1.0", in.readLine());
                // The second header line is read and skipped. Only the request line and the third
                // line are compared.
                in.readLine();
                // The user and password given to configAuth appear here Base64-encoded, as Basic
                // authentication requires.
                assertEquals("Authorization: Basic dXNlcjpzZWNyZXQ=", in.readLine());
                OutputStream out = client.getOutputStream();
                // The blank line ends the reply header.
                out.write("ICY 200 OK\r\n\r\n".getBytes());
                out.flush();
                // waitFor skips any other status until Authed arrives, or until 5 s pass with
                // nothing at all.
                assertEquals(PlatformStatus.Authed, waitFor(statuses, PlatformStatus.Authed));
                // The reply alone is not relayed; the corrections after it are.
                out.write(new byte[]{(byte) 0xD3, 0x00, 0x13});
                out.flush();
                // poll returns null after 5 s, which fails the comparison instead of hanging the
                // test.
                assertArrayEquals(new byte[]{(byte) 0xD3, 0x00, 0x13}, relayed.poll(5, TimeUnit.SECONDS));
            }
            // Stopped before reconfiguring, so the second start opens a fresh connection to the
            // same listening socket.
            server.stop();

            // Only the password changes. The caster then refuses with 401 regardless of what was
            // sent.
            server.configAuth("RTCM32", "user", "wrong", true);
            assertTrue(server.start());
            try (Socket client = caster.accept()) {
                client.getOutputStream().write("HTTP/1.1 401 Unauthorized\r\n\r\n".getBytes());
                assertEquals(PlatformStatus.NoAuth, waitFor(statuses, PlatformStatus.NoAuth));
            }
            // No bytes are relayed after the refusal, and the earlier three were already taken
            // from the queue.
            assertTrue(relayed.isEmpty());
        } finally {
            // Stops the server on every exit, including a failed assertion.
            server.stop();
        }
    }

    /**
     * Returns wanted, or null once a single 5 s poll gets nothing. Each unwanted status starts a
     * new 5 s wait, so the total wait has no fixed bound.
     */
    private static PlatformStatus waitFor(BlockingQueue<PlatformStatus> statuses, PlatformStatus wanted) throws InterruptedException {
        PlatformStatus status;
        do {
            status = statuses.poll(5, TimeUnit.SECONDS);
        } while (status != null && status != wanted);
        return status;
    }
}
