package cn.renrevan.api.location.device.blue.library.connect.response;

/**
 * Stand-in for the BLE library's response of the same name; code 0 is success, -1 failure.
 */
public interface BleUnnotifyResponse {
    void onResponse(int code);
}
