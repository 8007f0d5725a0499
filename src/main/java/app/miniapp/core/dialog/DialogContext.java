/*
 * Gives the state a dialog request belongs to, identified by an int id.
 */
package app.miniapp.core.dialog;

/** Where a dialog is asked for: the state it belongs to. */
public interface DialogContext {
    State getState();

    interface State {
        int getId();
    }
}
