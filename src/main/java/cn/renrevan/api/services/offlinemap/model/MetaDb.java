/*
 * One province-level entry of the area metadata, with MetaCity's fields plus its cities.
 * Serializing it also serializes the city list, which works because MetaCity is Serializable and
 * the runtime list, such as an ArrayList, is too.
 */
package cn.renrevan.api.services.offlinemap.model;

import java.io.Serializable;
import java.util.List;

/**
 * 行政区元数据中的一个省（或直辖市），city 为其下城市。
 */
public class MetaDb implements Serializable {
    private String adcode;
    private String urcode;
    private String name;
    private String pinyin;
    private String jianpin;
    private String bbox;
    /**
     * The list is not initialised, so it stays null when the entry has no cities.
     */
    private List<MetaCity> city;

    public String getAdcode() {
        return adcode;
    }

    public String getUrcode() {
        return urcode;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getJianpin() {
        return jianpin;
    }

    public String getBbox() {
        return bbox;
    }

    public List<MetaCity> getCity() {
        return city;
    }
}
