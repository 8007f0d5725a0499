/*
 * Uninstantiable holder for the empty nested interface Navigation.
 */
package app.host.feedback.handler;

public final class NavigationHandlers {
    private NavigationHandlers() {
    }

    public interface Navigation {
    }
}
