/*
 * Declares an empty public class with no fields or methods.
 */
package app.ad.splash;

public class SplashMarker {
}
