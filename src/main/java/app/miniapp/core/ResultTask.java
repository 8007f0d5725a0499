/*
 * A single-method generic task that returns a value of type T.
 */
package app.miniapp.core;

/** A background task with a result. */
public interface ResultTask<T> {
    T call();
}
