/*
 * Uninstantiable holder for the empty nested interface Page.
 */
package app.host.feedback.handler;

public final class PageHandlers {
    private PageHandlers() {
    }

    public interface Page {
    }
}
