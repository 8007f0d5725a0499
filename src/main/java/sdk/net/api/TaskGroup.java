/*
 * Holds the array of tasks exactly as given, without copying it.
 */
package sdk.net.api;

/**
 * Requests combined by {@link ApiClient#combine}.
 */
public class TaskGroup<T> {
    public final Task<T>[] tasks;

    public TaskGroup(Task<T>[] tasks) {
        this.tasks = tasks;
    }
}
