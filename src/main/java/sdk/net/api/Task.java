/*
 * One request that reports its answer to the callback it is given.
 */
package sdk.net.api;

/**
 * One request of a {@link TaskGroup}.
 */
public interface Task<T> {
    void run(HttpCallback<T> callback);
}
