package com.obrinor.plugin.grid.layers.bean;

/**
 * One record of the grid layer table (LayersResult "RECORDS"): a device class and one of its
 * sub-types.
 */
public class GridLayerRecode {
    private String classid;
    private String classname;
    private String subtypeid;
    private String subtypealias;
    private String name;
    private boolean isCheck;

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public String getSubtypeid() {
        return subtypeid;
    }

    public String getSubtypealias() {
        return subtypealias;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
