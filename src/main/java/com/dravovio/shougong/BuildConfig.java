package com.dravovio.shougong;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravovio.shougong";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dravovio";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.0.1";
}
