package com.bririza.ae.maps;

/**
 * Colors are held in long and default to -1, which marks an unset color. isNight picks the day or
 * night set.
 */
public class CoreRouteDashedLineColor {
    /// <summary>
    /// 是否夜间
    /// </summary>
    public boolean isNight = false;
    /// <summary>
    /// 填充色
    /// </summary>
    public long fillColor = -1;
    /// <summary>
    /// 选中色
    /// </summary>
    public long fillColorHighlight = -1;


}
