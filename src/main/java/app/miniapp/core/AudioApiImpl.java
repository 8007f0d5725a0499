/*
 * Implements AudioApi without adding any fields or methods.
 */
package app.miniapp.core;

public class AudioApiImpl implements AudioApi {
}
