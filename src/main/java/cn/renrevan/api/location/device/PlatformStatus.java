package cn.renrevan.api.location.device;

/**
 * Platform link states, as given to onPlatformReady and returned by getPlatformStatus.
 */
public enum PlatformStatus {
    None,
    Disconnected,
    Connected,
    NoAuth,
    Authed
}
