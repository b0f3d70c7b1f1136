/*
 * Holds static native-library settings: the library name, a flag telling whether it was loaded,
 * and an unset data path.
 */
package com.bririza.config;

public class SGGISBuildConfig {

    /**
     * Returns the loader of this config class, which shares a package name with the offline-search
     * config but is a separate class.
     */
    public static ClassLoader getClassLoader() {
        return SGGISBuildConfig.class.getClassLoader();
    }

    public static String SO_FILENAME = "SGGISSDK_NAVI_v8_0_1";
    public static boolean isSoLoaded = false;

    public static String mOfflineDataFilePath;
}
