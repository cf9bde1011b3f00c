package com.jalmerex.jalmerex_c;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalmerex.jalmerex_c";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 182;
  public static final String VERSION_NAME = "19.1";
  // Fields from build type: release
  public static final long TIMESTAMP = 1622792619896L;
}
