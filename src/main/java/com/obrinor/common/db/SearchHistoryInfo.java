/*
 * Plain holder for one search history entry, stored by SearchHistoryInfoDao in SEARCH_HISTORY_INFO
 * with an auto-assigned Long id.
 */
package com.obrinor.common.db;

/**
 * 搜索历史：关键字、名称、地址、类型（0/1 普通搜索，10/11 能源搜索）与最近使用时间
 */
public class SearchHistoryInfo {

    /**
     * Null until the entry is inserted; after the insert the DAO writes SQLite's row id back into
     * it.
     */
    private Long id;
    private String keyword;
    private String name;
    private String address;
    private String feature;
    /**
     * type and time are primitives, so they are always stored, and they are 0 when unset.
     */
    private int type;
    private long time;

    public SearchHistoryInfo() {
    }

    /**
     * Argument order matches the column order in SearchHistoryInfoDao.readEntity.
     */
    public SearchHistoryInfo(Long id, String keyword, String name, String address, String feature, int type, long time) {
        this.id = id;
        this.keyword = keyword;
        this.name = name;
        this.address = address;
        this.feature = feature;
        this.type = type;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    /**
     * Boxes the int, so the result is never null.
     */
    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
