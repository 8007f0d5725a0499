/*
 * Abstract request type whose only member is an empty Listener interface.
 */
package ads.core.view;

abstract public class AdRequest {
    public interface Listener {
    }
}
