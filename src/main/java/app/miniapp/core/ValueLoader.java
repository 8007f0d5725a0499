/*
 * Declares one call that loads an icon, returned as an untyped Object.
 */
package app.miniapp.core;

public interface ValueLoader {
    Object loadIcon();
}
