/*
 * Describes one map style layer: id, source layer, type and paint.
 */
package com.obrinor.renrevan.bean;

public class LayerStyleItemBean {
    public String id;
    public String sourceLayer;
    public String type;
    public LayerPaint paint;
}
