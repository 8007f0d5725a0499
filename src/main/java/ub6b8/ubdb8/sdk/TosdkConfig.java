/*
 * Fixed build constants for the SDK package: name, debug flag, build type and flavor.
 */
package ub6b8.ubdb8.sdk;

public final class TosdkConfig {
  public static final String PACKAGE_NAME = "com.to.tosdk";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "releaseNoMinify";
  public static final String FLAVOR = "cleaner";
}
