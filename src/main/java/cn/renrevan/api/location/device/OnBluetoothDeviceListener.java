package cn.renrevan.api.location.device;

import java.util.List;

/**
 * Callbacks for device and platform status, search results with a filter string, an electricity
 * value and queried device parameters.
 */
public interface OnBluetoothDeviceListener {
    void onDeviceReady(DeviceStatus status);
    void onPlatformReady(PlatformStatus status);
    void onSearchResult(List<BluetoothDeviceInfo> deviceList, String filter);
    void onDeviceElectricity(float electricity);
    void onQueryDeviceParam(DeviceParam param);
}
