/*
 * Getters for three inherited RouteGuideGroup fields, which switchNaviPath fills from the engine's
 * guide list.
 */
package cn.renrevan.api.navi.model;

/**
 * 路线详情的一组（以路口为界）：名称、长度（distance，米）和转向图标（iconType）。
 */
public class BririZaRouteGuideGroup extends RouteGuideGroup {

    public String getGroupName() {
        return groupName;
    }

    public int getGroupLen() {
        return distance;
    }

    public int getGroupIconType() {
        return iconType;
    }
}
