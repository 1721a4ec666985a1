package com.vellebex.installer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vellebex.installer.container";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.02";
  public static final String BASE_URL = "prod1.devices.example";
  public static final String ENVIRONMENT = "production";
  public static final String URL_PORT = "7001";
}
