/*
 * Carries the two inputs of a forward geocoding request: the address text and a city that narrows
 * the search. Both are set in the constructor and can be changed later.
 */
package cn.renrevan.api.services.geocoder;

/**
 * 地理编码查询条件：地址（locationName）和城市（可为空）。
 */
public class GeocodeQuery {
    private String locationName;
    /**
     * city may be null, and nothing here checks either value.
     */
    private String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
