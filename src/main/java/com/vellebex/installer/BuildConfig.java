package com.vellebex.installer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vellebex.installer.container";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.02";
  // A run or test points the app at this machine with -Dinstaller.backend.host / .port.
  public static final String BASE_URL = System.getProperty("installer.backend.host", "prod1.devices.example");
  public static final String ENVIRONMENT = "production";
  public static final String URL_PORT = System.getProperty("installer.backend.port", "7001");
}
