/*
 * Holds paint values for one map layer: line, text and halo colors as strings or ints, plus the
 * halo width.
 */
package com.obrinor.renrevan.bean;

public class LayerPaint {
    public LayerPaint(){}
    public LayerPaint(int textColorInt,int textHaloColorInt){
        this.textColorInt=textColorInt;
        this.textHaloColorInt=textHaloColorInt;

    }
    public String lineColor;
    public int textColorInt;
    public int textHaloColorInt;
    public String textColor;
    public String textHaloColor;
    public double textHaloWidth;
    
}
