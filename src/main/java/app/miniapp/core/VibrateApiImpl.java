/*
 * Implements VibrateApi without adding any fields or methods.
 */
package app.miniapp.core;

public class VibrateApiImpl implements VibrateApi {
}
