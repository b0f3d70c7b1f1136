/*
 * Reports a fixed version name and its matching integer code.
 */
package cn.renrevan.api.services;

public class SearchVersion {

    public static String getVersionName() {
        return "3.1.0";
    }

    public static int getVersionCode() {
        return 310;
    }
}
