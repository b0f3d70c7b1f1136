/*
 * Registers a NetworkConnectChangedReceiver for connectivity broadcasts and counts its reconnect
 * callbacks. One broadcast is sent with Robolectric's default active network and one after that
 * network is removed. Each send is followed by idling the main looper, where the receiver is
 * called, because the counter is read right after.
 */
package com.obrinor.renrevan.utilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A connectivity broadcast reaches the receiver's callback while a network is active, and not without one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkConnectChangedReceiverTest {

    @Test
    public void reconnectIsReportedOnlyWithAnActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback change the count, since captured locals
        // must be effectively final.
        int[] reconnects = {0};
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        receiver.setCallback(new NetworkConnectChangedReceiver.Callback() {
            @Override public void ConnectOff() { }
            @Override public void reConectNet() { reconnects[0]++; }
        });
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reconnects[0]);

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no active network info, the next broadcast must not count as a reconnect, so the
        // count stays at one.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reconnects[0]);
    }
}
