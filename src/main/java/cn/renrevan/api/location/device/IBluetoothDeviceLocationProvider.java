/*
 * Extends ILocationProvider with the Bluetooth side: platform credentials and host, device search
 * with a filter, and device selection by address. It also covers device and platform status, a
 * parameter query, and separate listeners for location updates and device events.
 */
package cn.renrevan.api.location.device;

public interface IBluetoothDeviceLocationProvider extends ILocationProvider {

    void configAuth(String username, String password, String app);

    /**
     * The port is a boxed Integer, so callers may pass null.
     */
    void configPlatform(String host, Integer port);

    PlatformStatus getPlatformStatus();

    void setUpdateListener(OnLocationUpdateListener listener);

    OnLocationUpdateListener getUpdateListener();

    void setAutoConnect(boolean autoConnect);

    boolean isAutoConnect();

    void searchDevice(int timeout);

    void searchDevice();

    void setDeviceFilter(String filter);

    String getDeviceFilter();

    BluetoothDeviceInfo getCurrentDevice();


    void setDeviceListener(OnBluetoothDeviceListener listener);

    OnBluetoothDeviceListener getDeviceListener();

    void selectDevice(String address);

    DeviceStatus getDeviceStatus();

    boolean queryDeviceParam();
}
