/*
 * Plain holder that carries one query's inputs from the energy search screen to the query code.
 * Every field starts null and has its own getter and setter; a null point means no area limit.
 */
package com.obrinor.search.energy.search;

import cn.renrevan.commons.geojson.Point;

import com.obrinor.search.energy.search.bean.EquipFilterBean;

/**
 * One electric-equipment query: the name typed, an optional point that limits the search to the
 * area around it, the filter sent to the feature query and the page asked for.
 */
public class ElecEquipRequest {
    private String name;
    private Point point;
    private EquipFilterBean equipFilterBean;
    /**
     * The page is held as text, so it is passed on as given rather than counted.
     */
    private String page;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public EquipFilterBean getEquipFilterBean() {
        return equipFilterBean;
    }

    public void setEquipFilterBean(EquipFilterBean equipFilterBean) {
        this.equipFilterBean = equipFilterBean;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
