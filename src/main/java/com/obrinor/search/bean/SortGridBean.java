/*
 * Plain data for one grid cell: a title, an image id and whether the cell is a title row.
 */
package com.obrinor.search.bean;

public class SortGridBean {
    public String title;
    public int imageId;
    public  boolean isTitle;

}
