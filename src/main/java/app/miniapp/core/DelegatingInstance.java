/*
 * Process-wide singleton that forwards each DataNotifier call to a DataNotifierImpl created on
 * first use. Every forwarding method first ensures the delegate exists, so callers may invoke any
 * method first without setup.
 */
package app.miniapp.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public class DelegatingInstance implements DataNotifier {
    /**
     * Volatile so that, under double-checked creation, other threads see the fully built delegate.
     */
    public volatile DataNotifier delegate = null;

    public DelegatingInstance() {
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        public static DelegatingInstance INSTANCE = new DelegatingInstance();

        public static DelegatingInstance get() {
            return INSTANCE;
        }
    }

    public static DelegatingInstance getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 确保底层实例不为空，必要时创建
     * @return 始终为 true
     */
    private boolean ensureDelegate() {
        // The outer check skips locking once the delegate exists; the inner check stops two racing
        // threads from each creating one.
        if (delegate == null) {
            // double - lock check
            synchronized (DelegatingInstance.class) {
                if (delegate == null) {
                    delegate = new DataNotifierImpl();
                }
            }
        }
        // Always true, so every forwarding branch runs.
        return true;
    }

    @Override
    public void addObserver(@NonNull DataObserver observer) {
        if (ensureDelegate()) {
            delegate.addObserver(observer);
        }
    }

    @Override
    public void notifyDataChanged(int dataType, @Nullable CrossProcessDataEntity entity) {
        if (ensureDelegate()) {
            delegate.notifyDataChanged(dataType, entity);
        }
    }

    @Override
    public void requestData(int dataType) {
        if (ensureDelegate()) {
            delegate.requestData(dataType);
        }
    }

    @Override
    public void requestDataByKey(@NonNull String dataType) {
        if (ensureDelegate()) {
            delegate.requestDataByKey(dataType);
        }
    }
}
