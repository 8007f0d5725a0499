/*
 * A single no-argument callback that performs a save and returns nothing.
 */
package app.miniapp.core;

public interface SaveAction {
    void save();
}
