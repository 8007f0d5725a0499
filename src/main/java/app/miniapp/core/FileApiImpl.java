/*
 * Implements FileApi without adding any fields or methods.
 */
package app.miniapp.core;

public class FileApiImpl implements FileApi {
}
