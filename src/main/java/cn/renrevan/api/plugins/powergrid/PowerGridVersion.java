/*
 * Reports the plugin's version as a fixed name and numeric code.
 */
package cn.renrevan.api.plugins.powergrid;

public class PowerGridVersion {
    public static String getVersionName() {
        return "3.1.0";
    }

    public static int getVersionCode() {
        return 310;
    }
}
