/*
 * Exposes the library version as a fixed integer code and a matching dotted name string.
 */
package cn.renrevan.ext;

public class ExtLinkVersion {
    private static final int VERSION_CODE = 310;
    private static final String VERSION_NAME = "3.1.0";

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
