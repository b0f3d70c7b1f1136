/*
 * One city entry of the area metadata, read-only through its getters and Serializable so it can be
 * stored or passed whole. bbox is kept as one string, and nothing here parses it into its four
 * numbers.
 */
package cn.renrevan.api.services.offlinemap.model;

import java.io.Serializable;

/**
 * 行政区元数据中的一个城市；bbox 为 "minLng,minLat,maxLng,maxLat"。
 */
public class MetaCity implements Serializable {
    private String adcode;
    private String urcode;
    private String name;
    private String pinyin;
    private String jianpin;
    private String bbox;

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
}
