/*
 * Two map display modes; their declaration order fixes the ordinal values.
 */
package com.obrinor.renrevan.widget;

public enum MapType {
    EVectorMap,        // 矢量图
    EStalliteMap,      // 卫星图
}
