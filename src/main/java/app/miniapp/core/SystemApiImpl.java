/*
 * Implements SystemApi and declares no members of its own.
 */
package app.miniapp.core;

public class SystemApiImpl implements SystemApi {
}
