package cn.renrevan.api.location.device.blue.library.search;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the BLE library's search result: a found device and its signal strength.
 */
public class SearchResult {
    public final BluetoothDevice device;
    public final int rssi;

    public SearchResult(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }
}
