/*
 * One cell of the personal-centre grid: an icon resource id and a label, 0 and null until their
 * setters are called.
 */
package com.obrinor.renrevan.bean;

/**
 * 个人中心网格的一项：图标与文字
 */
public class HomeItemModel {
    private int imageId;
    private String itemText;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}
