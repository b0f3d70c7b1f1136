/*
 * Describes one administrative area from a district query. Its lower-level areas are nested in
 * districts, so a result forms a tree. It has getters only, and each returns the stored object
 * itself, so a caller that changes a returned list changes this District.
 */
package cn.renrevan.api.services.district;

import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;

import java.util.List;

/**
 * 一个行政区：名称、编码、级别、中心点、外包框、边界（shape）与下级行政区。
 */
public class District {
    private String name;
    private String adcode;
    private String citycode;
    private String level;
    private List<Point> center;
    private List<Point> bbox;
    private Geometry shape;
    /**
     * Each child is itself a District, so the depth of the tree follows the reply, for example
     * province, then city, then district.
     */
    private List<District> districts;

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getLevel() {
        return level;
    }

    public List<Point> getCenter() {
        return center;
    }

    public List<Point> getBbox() {
        return bbox;
    }

    public Geometry getShape() {
        return shape;
    }

    public List<District> getDistricts() {
        return districts;
    }
}
