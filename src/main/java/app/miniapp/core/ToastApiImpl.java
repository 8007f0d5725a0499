/*
 * Implements ToastApi without adding any fields or methods.
 */
package app.miniapp.core;

public class ToastApiImpl implements ToastApi {
}
