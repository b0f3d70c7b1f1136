/*
 * Carries the parameters of one input-tip search. Keyword and city are fixed at construction,
 * while the type, center location and city-limit flag are optional and default to null, null and
 * false.
 */
package cn.renrevan.api.services.help;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * 输入提示参数
 */
public class InputtipsQuery implements Cloneable {
    private String keyword;
    private String city;
    private String type = null;
    private LatLonPoint location;
    /**
     * False by default, so unless setCityLimit(true) is called the query does not ask for results
     * to be kept inside the city.
     */
    private boolean isLimit = false;

    /**
     * @param keyword 查询关键字
     * @param city    查询城市
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    /**
     * 查询关键字
     *
     * @return
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 查询城市
     *
     * @return
     */
    public String getCity() {
        return city;
    }

    /**
     * 查询结果类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 查询结果类型
     *
     * @return
     */
    public String getType() {
        return type;
    }

    /**
     * 是否强制限制在设置的城市内返回poi结果
     *
     * @param isLimit
     */
    public void setCityLimit(boolean isLimit) {
        this.isLimit = isLimit;
    }

    /**
     * 是否强制限制在设置的城市内返回poi结果
     */
    public boolean getCityLimit() {
        return isLimit;
    }

    /**
     * 设置周边搜索的中心点
     *
     * @param location
     */
    public void setLocation(LatLonPoint location) {
        // Null by default; if it is never set, the query carries no center point.
        this.location = location;
    }

    /**
     * 获取周边搜索的中心点
     *
     * @return
     */
    public LatLonPoint getLocation() {
        return location;
    }

}
