/*
 * Plain data holder for one row of the TMC_ROUTE_INFO table. TmcRouteInfoDao fills it from cursors
 * and reads it back through the getters when binding statements, so each field maps to exactly one
 * column.
 */
package com.obrinor.common.db;

/**
 * 路况瓦片的更新记录：name 为 "z,x,y"，updatetime 为保存时刻（毫秒）
 */
public class TmcRouteInfo {

    /**
     * Null until the row is inserted. The DAO then writes the generated row id here, and while it
     * is null hasKey is false.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so two rows may not share the same non-null name.
     */
    private String name;
    private int x;
    private int y;
    private int z;
    private long updatetime;

    public TmcRouteInfo() {
    }

    public TmcRouteInfo(Long id, String name, int x, int y, int z, long updatetime) {
        this.id = id;
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.updatetime = updatetime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
