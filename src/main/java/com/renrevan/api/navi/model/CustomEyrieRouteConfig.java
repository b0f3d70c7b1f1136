/*
 * Holds a status flag and three colour values in public fields that callers write directly; status
 * starts at 0 and each colour at -1.
 */
package com.renrevan.api.navi.model;

public class CustomEyrieRouteConfig {
    /**
     * 当前的诱导是否完成初始化准备，0:未准备 1:准备完成
     */
    public int status = 0;
    /**
     * 填充色
     */
    public long fillColor = -1;
    /**
     * 线条色
     */
    public long borderColor = -1;
    /**
     * 箭头填充色
     */
    public long arrowFillColor = -1;
}
