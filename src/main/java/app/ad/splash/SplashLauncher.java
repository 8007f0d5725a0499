/*
 * Offers three static entry points for preload, release and show, and each of their bodies does
 * nothing.
 */
package app.ad.splash;

public class SplashLauncher {

    public static void preload() {}

    public static void release() {}

    public static void showSplash() {}
}
