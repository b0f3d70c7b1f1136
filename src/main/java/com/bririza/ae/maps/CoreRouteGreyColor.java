package com.bririza.ae.maps;

/**
 * Same -1 unset default as the other route color holders; one instance covers one day or night
 * mode.
 */
public class CoreRouteGreyColor {
    /// <summary>
    /// 是否夜间
    /// </summary>
    public boolean isNight = false;

    /// <summary>
    /// 填充色
    /// </summary>
    public long fillColor = -1;

    /// <summary>
    /// 边框色
    /// </summary>
    public long borderColor = -1;
}
