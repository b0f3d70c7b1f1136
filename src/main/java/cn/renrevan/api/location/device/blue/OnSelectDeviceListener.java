/*
 * Single-method callback that hands the selected device's info to the listener.
 */
package cn.renrevan.api.location.device.blue;

import cn.renrevan.api.location.device.BluetoothDeviceInfo;

/**
 * Called once a device is connected and its notifications are on.
 */
public interface OnSelectDeviceListener {
    void onDeviceSelected(BluetoothDeviceInfo device);
}
