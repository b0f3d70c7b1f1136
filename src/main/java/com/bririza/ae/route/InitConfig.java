/*
 * Gathers the settings handed to the route engine at start: its root, config, data, cross, navi,
 * resource and cache paths, the config content, device and account identifiers, and device model
 * details. Every field starts as an empty string, so reading one yields a non-null value unless a
 * caller assigns null.
 */
package com.bririza.ae.route;

public class InitConfig {
    /**
     * 驾车引擎根目录
     */
    public String rootPath = "";
    /**
     * 驾车引擎 config文件路径
     */
    public String configFilePath = "";
    /**
     * 驾车引擎 config内容
     */
    public String configFileContent = "";
    /**
     * 驾车引擎 data数据文件路径
     */
    public String dataFilePath = "";
    /**
     * 导航引擎的cross文件路径
     */
    public String p3dCrossPath = "";

    /**
     * 设备ID
     */
    public String deviceID = "";
    /**
     * 导航引擎的navi文件路径
     */
    public String naviPath = "";

    /**
     * RES路径
     */
    public String resPath = "";
    /**
     * cache路径
     */
    public String cachePath = "";

    public String userCode = "";
    public String userBatch = "";

    public String password = "";
    public String appKey = "";
    public String sdkVersion = "";

    public String motorUserCode = "";
    public String motorPassword = "";

    public String model = "";
    public String systemVersion = "";
    public String brand = "";
}
