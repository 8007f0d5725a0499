package app.host.service;

public abstract class LazyValue<T> {
    public T value;

    public abstract T load();

    // Loads the value on first need; reports whether a value is available.
    public boolean ensureLoaded() {
        if (value != null) {
            return true;
        }
        // A null result is not kept, so load() runs again on the next call.
        value = load();
        return value != null;
    }
}
