/*
 * Static settings that AeUtil reads and writes: native library name, loaded flag, offline data
 * path.
 */
package com.bririza.config_offsea;

public class SGGISBuildConfig {

    public static String SO_FILENAME = "SGGISSDK_OfflineSearch_v1_0_0";
    public static boolean isSoLoaded = false;

    public static String mOfflineDataFilePath;
}
