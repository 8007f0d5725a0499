/*
 * Extends the empty EventMarker interface and adds no members of its own.
 */
package ub6b8.ubdb8.sdk;

public interface ExtendedEventNames extends EventMarker {
}
