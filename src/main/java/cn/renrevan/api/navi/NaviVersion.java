/*
 * Reports a fixed version name and its integer version code.
 */
package cn.renrevan.api.navi;

public class NaviVersion {
    public static String getVersionName() {
        return "3.1.0";
    }

    public static int getVersionCode() {
        return 310;
    }
}
