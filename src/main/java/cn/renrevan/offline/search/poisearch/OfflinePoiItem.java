/*
 * Plain holder for one offline POI search result. It is filled field by field through its setters
 * and read back through its getters, and it has no constructor arguments and no logic.
 */
package cn.renrevan.offline.search.poisearch;

import com.renrevan.api.offline.search.core.LatLonPoint;

/**
 * One POI found by the offline search (OfflinePoiSearch copies it from the engine's PoiItem).
 */
public class OfflinePoiItem {
    private String adCode;
    private String alias;
    /**
     * Primitive int, so a result whose distance was never set reads as 0, the same as a real
     * distance of zero.
     */
    private int distance;
    /**
     * latLonPoint and naviPoint are two separate points, and either one stays null until it is
     * set.
     */
    private LatLonPoint latLonPoint;
    private LatLonPoint naviPoint;
    /**
     * Kept as the String it was given, with no format check here.
     */
    private String poiId;
    private String snippet;
    private String tel;
    private String title;
    private String typeCode;
    private String typeDes;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /**
     * Keeps the given object itself rather than a copy, so later changes to that point show
     * through this item; setNaviPoint works the same way.
     */
    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getNaviPoint() {
        return naviPoint;
    }

    public void setNaviPoint(LatLonPoint naviPoint) {
        this.naviPoint = naviPoint;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }
}
