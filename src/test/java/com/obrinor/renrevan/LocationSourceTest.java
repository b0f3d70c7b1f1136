package com.obrinor.renrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.location.device.DefaultBluetoothDeviceLocationProvider;
import cn.renrevan.api.location.device.IBluetoothDeviceLocationProvider;
import cn.renrevan.api.location.device.Location;
import cn.renrevan.api.location.device.OnBluetoothDeviceListener;
import cn.renrevan.api.location.device.PlatformStatus;
import cn.renrevan.api.location.device.protocol.Packet;
import cn.renrevan.api.location.device.protocol.PacketHead;
import cn.renrevan.api.location.device.protocol.uplink.device.UploadData;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.renrevan.fragment.LocationConnectFragment;
import com.obrinor.renrevan.fragment.SettingLocationFragment;
import com.obrinor.renrevan.maphelper.helper.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Proxy;
import java.time.Duration;

import server.LocalBackend;

/**
 * The location source: one of the three toggles, kept for the next visit, the differential account
 * entered on the device page, and the map then positioning with the device. A sandbox of its own:
 * LocationHelper and the location client are one per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obrinor.renrevan.maphelper.helper")
public class LocationSourceTest {

    private static boolean[] toggles(MainMapActivity host) {
        View page = host.getLastFragment().getView();
        return new boolean[]{((ToggleButton) page.findViewById(R.id.toggle_setting_location_1)).isChecked(),
                ((ToggleButton) page.findViewById(R.id.toggle_setting_location_2)).isChecked(),
                ((ToggleButton) page.findViewById(R.id.toggle_setting_location_3)).isChecked()};
    }

    /** The main map as a user with location permission opens it, with the local server up. */
    private static MainMapActivity openMap(Application app) throws Exception {
        LocalBackend.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainMapActivity host = Robolectric.buildActivity(MainMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return host;
    }

    @Test
    public void deviceSourceIsKeptConfiguresThePlatformAndItsFixesReachTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainMapActivity host = openMap(app);
        host.startFragment(SettingLocationFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toggles(host)[0]);
        host.findViewById(R.id.toggle_setting_location_3).performClick();
        host.findViewById(R.id.toggle_setting_location_2).performClick();
        assertEquals("[false, true, false]", java.util.Arrays.toString(toggles(host)));

        // The running map's client takes the source and the account at once.
        host.findViewById(R.id.ll_setting_location_tips).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getLastFragment() instanceof LocationConnectFragment);
        ((EditText) host.findViewById(R.id.et_connect_account)).setText("user:secret@127.0.0.1:2101/RTCM32");
        host.findViewById(R.id.btn_connect_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IBluetoothDeviceLocationProvider device =
                (IBluetoothDeviceLocationProvider) RenreVanLocationClient.getInstance(app).getLocationProvider();
        assertEquals(PlatformStatus.Disconnected, device.getPlatformStatus());
        // Opening the page to look at the choice leaves the platform alone; a tap that changes it applies it.
        java.util.List<PlatformStatus> reported = new java.util.ArrayList<>();
        device.setDeviceListener((OnBluetoothDeviceListener) Proxy.newProxyInstance(OnBluetoothDeviceListener.class.getClassLoader(),
                new Class<?>[]{OnBluetoothDeviceListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onPlatformReady")) reported.add((PlatformStatus) args[0]);
                    return null;
                }));
        host.startFragment(SettingLocationFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[false, true, false]", java.util.Arrays.toString(toggles(host)));
        assertEquals("[]", reported.toString());
        host.findViewById(R.id.toggle_setting_location_3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PlatformStatus.Disconnected, reported.get(0));

        // A fix of the receiver becomes the map's location.
        Location fix = new Location();
        fix.setLatitude(26.0830);
        fix.setLongitude(119.2977);
        fix.setFlag(4);
        fix.setTime(System.currentTimeMillis());
        device.getUpdateListener().onUpdateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Point at = LocationHelper.getInstance(app, null).getCurrentLocation();
        assertEquals(26.0830, at.latitude(), 0.01);
        assertEquals(119.2977, at.longitude(), 0.01);
    }

    @Test
    public void aNewAccountEndsTheOpenSessionAndLogsInAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainMapActivity host = openMap(app);
        try (ServerSocket casterA = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             ServerSocket casterB = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            casterA.setSoTimeout(5000);
            casterB.setSoTimeout(5000);
            host.startFragment(SettingLocationFragment.class);
            shadowOf(Looper.getMainLooper()).idle();
            host.findViewById(R.id.toggle_setting_location_2).performClick();
            host.findViewById(R.id.ll_setting_location_tips).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) host.findViewById(R.id.et_connect_account)).setText("user:secret@127.0.0.1:" + casterA.getLocalPort() + "/RTCM32");
            host.findViewById(R.id.btn_connect_save).performClick();

            // The receiver's first GGA opens the session with caster A.
            UploadData gga = new UploadData();
            byte[] body = "\u0002$GNGGA,123045.00,3958.5000,N,11623.4000,E,1,12,0.8,50.0,M,0.0,M,,*00".getBytes();
            gga.read(body, 0, body.length);
            Packet packet = new Packet();
            packet.setPacketHead(new PacketHead(0x8005, 1));
            packet.setPacketBody(gga);
            ((DefaultBluetoothDeviceLocationProvider) RenreVanLocationClient.getInstance(app).getLocationProvider()).onReceivePacket(packet);
            try (Socket a = casterA.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(a.getInputStream()));
                assertEquals("GET /RTCM32 HTTP/1.0", in.readLine());
                a.getOutputStream().write("ICY 200 OK\r\n\r\n".getBytes());
                awaitStatus(host, "差分平台：" + PlatformStatus.Authed);

                // Saving the account for caster B ends the session with A and logs in to B at once.
                ((EditText) host.findViewById(R.id.et_connect_account)).setText("other:pass@127.0.0.1:" + casterB.getLocalPort() + "/RTCM33");
                host.findViewById(R.id.btn_connect_save).performClick();
                try (Socket b = casterB.accept()) {
                    BufferedReader inB = new BufferedReader(new InputStreamReader(b.getInputStream()));
                    assertEquals("GET /RTCM33 HTTP/1.0", inB.readLine());
                    inB.readLine();
                    assertEquals("Authorization: Basic b3RoZXI6cGFzcw==", inB.readLine());
                    b.getOutputStream().write("ICY 200 OK\r\n\r\n".getBytes());
                    awaitStatus(host, "差分平台：" + PlatformStatus.Authed);
                }
                // A's session was closed: its stream ends.
                a.setSoTimeout(5000);
                while (in.readLine() != null) {
                }
            }
        } finally {
            // The client outlives the test: its session ends here, so no later report leaks into another test.
            RenreVanLocationClient.getInstance(app).disConnectDevice();
        }
    }

    private static void awaitStatus(MainMapActivity host, String wanted) throws InterruptedException {
        TextView status = host.findViewById(R.id.tv_connect_status);
        for (int i = 0; i < 500 && !wanted.contentEquals(status.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(wanted, status.getText().toString());
    }
}
