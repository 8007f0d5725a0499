/*
 * Implements ShareApi without adding any fields or methods.
 */
package app.miniapp.core;

public class ShareApiImpl implements ShareApi {
}
