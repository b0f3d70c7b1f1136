/*
 * A row of the City table. The id, name and province are set only by the constructor, which
 * CityDao fills from the columns of the same names.
 */
package com.obrinor.weather.data.db.entities;

/**
 * A city of the weather city database (R.raw.city, table City), by its weather city id.
 */
public class City {

    private int cityId;
    private String cityName;
    private String province;

    public City(int cityId, String cityName, String province) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.province = province;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvince() {
        return province;
    }
}
