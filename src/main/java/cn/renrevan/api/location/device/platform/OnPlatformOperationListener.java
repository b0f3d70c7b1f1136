/*
 * Listener pair; the byte callback passes a separate length, so read only the first length bytes
 * of the array.
 */
package cn.renrevan.api.location.device.platform;

import cn.renrevan.api.location.device.PlatformStatus;

/**
 * Callbacks of PlatformServer: correction data to relay to the device, and status changes.
 */
public interface OnPlatformOperationListener {
    boolean onTransformPlatform(byte[] array, int length);

    void onPlatformReady(PlatformStatus status);
}
