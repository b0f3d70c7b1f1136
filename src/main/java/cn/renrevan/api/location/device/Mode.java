package cn.renrevan.api.location.device;

/**
 * Which sources a provider locates with: none, GNSS, Wi-Fi, or both.
 */
public enum Mode {
    None,
    Gnss,
    Wifi,
    GnssWifi
}
