/*
 * Implements HostInfo without adding any fields or methods.
 */
package app.miniapp.core;

public class HostInfoImpl implements HostInfo {
}
