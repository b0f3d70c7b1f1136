package cn.renrevan.api.location.device.blue.library.connect.response;

import java.util.UUID;

/**
 * Stand-in for the BLE library's notify response: onResponse tells whether the subscription is on
 * (0) or failed (-1), onNotify delivers each notified value.
 */
public interface BleNotifyResponse {
    void onResponse(int code);

    void onNotify(UUID service, UUID character, byte[] value);
}
