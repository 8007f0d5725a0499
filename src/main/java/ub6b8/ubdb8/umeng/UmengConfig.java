/*
 * Fixed build constants for the Umeng module: package, debug flag and build type.
 */
package ub6b8.ubdb8.umeng;

public final class UmengConfig {
  public static final String PACKAGE_NAME = "com.to.umeng";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
