/*
 * Collects the parameters of a keyword district search in a plain mutable holder. Each field
 * starts at a default, and its setter replaces it without any check. A page of 0 or a negative
 * pageSize passes through unchanged.
 */
package cn.renrevan.api.services.district;

/**
 * Query for the district search by keyword (name or adcode), with paging, the number of sub levels
 * and whether centres and outlines are sent.
 */
public class DistrictKeywordQuery {
    private String keyword;
    /**
     * The defaults are one sub level, extension off, the first page and 20 items per page; levels
     * stays null until it is set.
     */
    private int subdistrict = 1;
    private boolean extension = false;
    private int page = 1;
    private int pageSize = 20;
    private String levels;

    public DistrictKeywordQuery() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getSubdistrict() {
        return subdistrict;
    }

    public void setSubdistrict(int subdistrict) {
        this.subdistrict = subdistrict;
    }

    public boolean isExtension() {
        return extension;
    }

    public void setExtension(boolean extension) {
        this.extension = extension;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }
}
