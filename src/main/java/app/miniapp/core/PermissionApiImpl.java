/*
 * Implements PermissionApi without adding any fields or methods.
 */
package app.miniapp.core;

public class PermissionApiImpl implements PermissionApi {
}
