/*
 * Device link states, reported through onDeviceReady and getDeviceStatus.
 */
package cn.renrevan.api.location.device;

public enum DeviceStatus {
    None,
    Found,
    Connected,
    NotReady,
    Already,
    Disconnected,
    Other
}
