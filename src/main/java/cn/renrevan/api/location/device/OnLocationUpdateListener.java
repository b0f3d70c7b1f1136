package cn.renrevan.api.location.device;

import java.util.List;

/**
 * Receives each location, and separately the Wi-Fi connection together with its scan list.
 */
public interface OnLocationUpdateListener {

    void onUpdateLocation(Location location);

    void onUpdateWIFIList(ExtWifiInfo info, List<ExtScanResult> wifiList);
}
