package cn.renrevan.api.location.device.blue.library;

import android.content.Context;

/**
 * Stand-in for the BLE library's context holder (outside code, not served by a registry): keeps the
 * application context the Bluetooth client works with.
 */
public class BluetoothContext {
    private static Context sContext;

    public static void set(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context get() {
        return sContext;
    }
}
