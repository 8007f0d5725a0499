/*
 * Implements DialogApi and declares no members of its own.
 */
package app.host.service.dialog;

public class DialogApiImpl implements DialogApi {
}
