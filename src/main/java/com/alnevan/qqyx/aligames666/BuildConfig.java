package com.alnevan.qqyx.aligames666;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alnevan.qqyx.aligames";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.10.19";
  public static final int VERSION_CODE = 2250;
}
