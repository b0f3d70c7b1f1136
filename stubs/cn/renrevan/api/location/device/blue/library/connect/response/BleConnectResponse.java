package cn.renrevan.api.location.device.blue.library.connect.response;

import cn.renrevan.api.location.device.blue.library.model.BleGattProfile;

/**
 * Stand-in for the BLE library's response of the same name; code 0 is success, -1 failure.
 */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
