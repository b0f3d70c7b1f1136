package com.bririza.ae.maps;

/**
 * One instance covers one traffic status in one day or night mode. The -1 defaults mark the status
 * and colors as not set.
 */
public class CoreRouteTrafficStatusColor {
    /// <summary>
    /// 交通状态值
    /// </summary>
    public int status = -1;

    /// <summary>
    /// 是否夜间
    /// </summary>
    public boolean isNight = false;

    /// <summary>
    /// 选中填充色
    /// </summary>
    public long fillColorHighlight = -1;

    /// <summary>
    /// 选中边框色
    /// </summary>
    public long borderColorHighlight = -1;

    /// <summary>
    /// 填充色
    /// </summary>
    public long fillColor = -1;

    /// <summary>
    /// 边框色
    /// </summary>
    public long borderColor = -1;
}
