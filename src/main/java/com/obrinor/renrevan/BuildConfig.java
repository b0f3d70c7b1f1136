package com.obrinor.renrevan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obrinor.renrevan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sgcc";
  public static final int VERSION_CODE = 3611;
  public static final String VERSION_NAME = "3.6.11";
  public static final String apkBuildTime = "2023-04-25 10:30:20";
  public static final String GIT_NUMBER = "03be896";
  // Field from default config.
  public static final Boolean DEBUG_MODE = false;
}
