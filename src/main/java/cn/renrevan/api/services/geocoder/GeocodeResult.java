/*
 * Pairs a geocoding query with the list of addresses found for it.
 */
package cn.renrevan.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {

    private GeocodeQuery geocodeQuery;

    /**
     * The only constructor replaces this empty-list initializer, so the list is whatever the
     * caller passed, null included.
     */
    private List<GeocodeAddress> geocodeAddressList = new ArrayList<GeocodeAddress>();

    public GeocodeResult(GeocodeQuery geocodeQuery,
                         List<GeocodeAddress> geocodeAddressList) {
        super();
        this.geocodeQuery = geocodeQuery;
        this.geocodeAddressList = geocodeAddressList;
    }


    /**
     * 返回地理编码查询输入参数信息
     *
     * @return GeocodeQuery
     */
    public GeocodeQuery getGeocodeQuery() {
        return geocodeQuery;
    }

    /**
     * 设置地理编码查询输入参数信息
     *
     * @param geocodeQuery GeocodeQuery
     */
    public void setGeocodeQuery(GeocodeQuery geocodeQuery) {
        this.geocodeQuery = geocodeQuery;
    }

    /**
     * 返回地理编码结果列表
     *
     * @return List
     */
    public List<GeocodeAddress> getGeocodeAddressList() {
        // Returns the stored list itself rather than a copy, so changes made through it change
        // this result.
        return geocodeAddressList;
    }

    public void setGeocodeAddressList(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }


}
