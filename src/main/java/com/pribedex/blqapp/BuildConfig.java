package com.pribedex.blqapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pribedex.blqapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "juhuo";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "1.2.8";
}
