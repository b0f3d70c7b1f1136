/*
 * Data of one layer row. The name and id are fixed when it is created, the checked flag starts
 * true, and both id lists start empty.
 */
package com.obrinor.plugin.grid.layers.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 子节点的数据类: a layer of the tree, with the sub-type ids (layer id prefixes)
 * and class ids it switches.</p>
 */
public class GridLayerChildBean {
    private String name;
    private String id;
    private boolean isCheck = true;
    private List<String> subTypeIds = new ArrayList<>();
    private List<String> classIds = new ArrayList<>();

    public GridLayerChildBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    /**
     * The live list is returned, not a copy, so callers fill it through this getter and every
     * holder of the bean sees the change.
     */
    public List<String> getSubTypeIds() {
        return subTypeIds;
    }

    public List<String> getClassIds() {
        return classIds;
    }
}
