/*
 * Holds one top-level node of the layer tree: a display name, a child list the helpers fill in
 * place, a checked flag, and a spare child reference that callers can set and read back.
 */
package com.obrinor.plugin.grid.layers.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 父节点的数据类</p>
 */
public class GridLayerParentBean {
    private String name;
    private List<GridLayerChildBean> list = new ArrayList<>();
    /**
     * Starts true, so every new node is checked until setCheck(false) is called.
     */
    private boolean isCheck = true;

    private GridLayerChildBean tempChildBean;

    public GridLayerParentBean(String name) {
        this.name = name;
    }

    public GridLayerChildBean getTempChildBean() {
        return tempChildBean;
    }

    public void setTempChildBean(GridLayerChildBean tempChildBean) {
        this.tempChildBean = tempChildBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GridLayerChildBean> getList() {
        return list;
    }

    public void setList(List<GridLayerChildBean> list) {
        this.list = list;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }
}
