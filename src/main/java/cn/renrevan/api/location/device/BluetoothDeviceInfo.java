/*
 * Holds a Bluetooth device's name, address and type. The address is stored upper-cased, so inputs
 * in either case read back the same, and toString returns the address alone.
 */
package cn.renrevan.api.location.device;

public class BluetoothDeviceInfo {
    private String mName;
    private String mAddress;
    private String mDeviceType;

    public BluetoothDeviceInfo(String name, String address, String deviceType){
        mName = name;
        mAddress = address.toUpperCase();
        this.mDeviceType = deviceType;
    }

    public String getName() {
        return mName;
    }

    public String getAddress(){
        return mAddress;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    @Override
    public String toString() {
        return mAddress;
    }
}
