package com.garnovan.vpn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garnovan.vpn";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "0.34";
  public static final boolean SHOW_BUY = true;
  public static final String BUY_URL = "https://shop.example/buy.html";
}
