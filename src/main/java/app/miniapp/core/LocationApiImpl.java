/*
 * Implements LocationApi without adding any fields or methods.
 */
package app.miniapp.core;

public class LocationApiImpl implements LocationApi {
}
