/*
 * Empty marker interface that declares no methods or constants.
 */
package ub6b8.ubdb8.sdk;

public interface EventMarker {
}
