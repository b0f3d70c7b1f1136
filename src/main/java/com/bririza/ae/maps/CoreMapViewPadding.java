/*
 * Holds the screen padding in four int fields and two projection ratios. Every field starts at -1,
 * which is below the zero threshold, so it counts as unset.
 */
package com.bririza.ae.maps;

public class CoreMapViewPadding {
    public int paddingLeft = -1;//左边距,核心层判定标准为大于等于0即为有效,下同
    public int paddingTop = -1;//上边距
    public int paddingRight = -1;//右边距
    public int paddingBottom = -1;//底边距

    /**
     * 宽度方向上距离屏幕靠近自车位置坐标系原点的比例
     */
    public float widthProjectRatio = -1;
    /**
     * 高度方向上距离屏幕靠近自车位置坐标系原点的比例
     */
    public float heightProjectRatio = -1;

}
