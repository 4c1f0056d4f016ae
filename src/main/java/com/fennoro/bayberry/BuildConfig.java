package com.fennoro.bayberry;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fennoro.bayberry";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "0.0.21";
  // Field from build type: release
  public static final String BASE_URL_MASTER = "https://api.service.example";
}
