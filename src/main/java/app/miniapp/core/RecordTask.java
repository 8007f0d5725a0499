/*
 * Both methods have defaults, so an implementation overriding neither does nothing when run.
 */
package app.miniapp.core;

/** A background task; an implementation overrides record() or refresh(), and record() runs either. */
public interface RecordTask {
    default void record() {
        refresh();
    }

    default void refresh() {
    }
}
