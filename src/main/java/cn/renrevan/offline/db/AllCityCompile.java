/*
 * Holds one city record as plain values: its identity (id, adcode, phone area code), its name with
 * pinyin forms, its sizes and version strings, and the owning province's code, name and pinyin
 * forms. It contains no logic. Every value except the id is a String, so any parsing or validation
 * is left to the callers.
 */
package cn.renrevan.offline.db;

public class AllCityCompile {
    /**
     * Boxed Long so that a record can exist without an id. The two shorter constructors leave it
     * null.
     */
    private Long id;
    /**
     * 城市code
     */
    private String adCode;
    /**
     * 城市电话区号
     */
    private String cityCode;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 拼音
     */
    private String pinyin;
    /*简拼*/
    private String jianpin;
    /**
     * 地图大小
     */
    private String mapSize;
    /**
     * poi大小
     */
    private String poiSize;
    /**
     * 路线大小
     */
    private String routeSize;
    /**
     * 版本号
     */
    private String version;
    /*城市元数据版本*/
    private String cityMetaVersion;
    /*行政区划版本*/
    private String districtVersion;
    /*所属省份code*/
    private String proAdCode;
    /*所属省份名称*/
    private String proName;
    /*所属省份拼音*/
    private String proPinyin;
    /*所属省份简拼*/
    private String proJianpin;
    /**
     * Stored as an unparsed String like the other fields. Only the full constructor and setBbox
     * assign it.
     */
    private String bbox;
    private String fromType;

    /**
     * The parameters are positional Strings in field order, so swapping two arguments still
     * compiles. Check the order whenever a field is added or moved.
     */
    public AllCityCompile(Long id, String adCode, String cityCode,
            String cityName, String pinyin, String jianpin, String mapSize,
            String poiSize, String routeSize, String version,
            String cityMetaVersion, String districtVersion, String proAdCode,
            String proName, String proPinyin, String proJianpin, String bbox,
            String fromType) {
        this.id = id;
        this.adCode = adCode;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.pinyin = pinyin;
        this.jianpin = jianpin;
        this.mapSize = mapSize;
        this.poiSize = poiSize;
        this.routeSize = routeSize;
        this.version = version;
        this.cityMetaVersion = cityMetaVersion;
        this.districtVersion = districtVersion;
        this.proAdCode = proAdCode;
        this.proName = proName;
        this.proPinyin = proPinyin;
        this.proJianpin = proJianpin;
        this.bbox = bbox;
        this.fromType = fromType;
    }

    /**
     * Sets only the adcode and the city name. Every other field, the id included, stays null.
     */
    public AllCityCompile(String adCode, String cityName) {
        this.adCode = adCode;
        this.cityName = cityName;
    }

    /**
     * Leaves every field null, for callers that fill the record through the setters.
     */
    public AllCityCompile() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored String unchanged. No getter or setter in this class converts, trims or
     * validates its value.
     */
    public String getAdCode() {
        return this.adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getJianpin() {
        return this.jianpin;
    }

    public void setJianpin(String jianpin) {
        this.jianpin = jianpin;
    }

    /**
     * The size is kept as text, so compare it only after parsing. As strings, "9" sorts after
     * "10".
     */
    public String getMapSize() {
        return this.mapSize;
    }

    public void setMapSize(String mapSize) {
        this.mapSize = mapSize;
    }

    public String getPoiSize() {
        return this.poiSize;
    }

    public void setPoiSize(String poiSize) {
        this.poiSize = poiSize;
    }

    public String getRouteSize() {
        return this.routeSize;
    }

    public void setRouteSize(String routeSize) {
        this.routeSize = routeSize;
    }

    /**
     * The version is plain text, and this class offers no ordering for it beyond String equality.
     */
    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCityMetaVersion() {
        return this.cityMetaVersion;
    }

    public void setCityMetaVersion(String cityMetaVersion) {
        this.cityMetaVersion = cityMetaVersion;
    }

    public String getDistrictVersion() {
        return this.districtVersion;
    }

    public void setDistrictVersion(String districtVersion) {
        this.districtVersion = districtVersion;
    }

    public String getProAdCode() {
        return this.proAdCode;
    }

    public void setProAdCode(String proAdCode) {
        this.proAdCode = proAdCode;
    }

    public String getProName() {
        return this.proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProPinyin() {
        return this.proPinyin;
    }

    public void setProPinyin(String proPinyin) {
        this.proPinyin = proPinyin;
    }

    public String getProJianpin() {
        return this.proJianpin;
    }

    public void setProJianpin(String proJianpin) {
        this.proJianpin = proJianpin;
    }

    public String getBbox() {
        return this.bbox;
    }

    public void setBbox(String bbox) {
        this.bbox = bbox;
    }

    public String getFromType() {
        return this.fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
