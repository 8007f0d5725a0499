/*
 * Remembers the latest entity per int data type and broadcasts it to every registered observer,
 * both when it changes and when a caller asks for a replay. The copy-on-write observer list lets
 * observers be added during a broadcast without breaking the loop, and the map is guarded by its
 * own lock.
 */
package app.miniapp.core;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the last data of each type and hands every change to the observers. */
public class DataNotifierImpl implements DataNotifier {
    /**
     * Iteration works on a snapshot, so an observer added mid-broadcast first hears the next
     * change.
     */
    private final List<DataObserver> observers = new CopyOnWriteArrayList<>();
    private final SparseArray<CrossProcessDataEntity> last = new SparseArray<>();

    @Override
    public void addObserver(@NonNull DataObserver observer) {
        observers.add(observer);
    }

    @Override
    public void notifyDataChanged(int dataType, @Nullable CrossProcessDataEntity entity) {
        // Only the map write is locked; observers are called outside the lock so a slow observer
        // does not hold it.
        synchronized (last) {
            last.put(dataType, entity);
        }
        for (DataObserver observer : observers) {
            observer.onDataChanged(dataType, entity);
        }
    }

    @Override
    public void requestData(int dataType) {
        CrossProcessDataEntity entity;
        synchronized (last) {
            // indexOfKey tells a type never set from one set to null: an unknown type replays
            // nothing, while a stored null is replayed as null.
            if (last.indexOfKey(dataType) < 0) {
                return;
            }
            entity = last.get(dataType);
        }
        for (DataObserver observer : observers) {
            observer.onDataChanged(dataType, entity);
        }
    }

    @Override
    public void requestDataByKey(@NonNull String dataType) {
        try {
            // For example "3" replays type 3; text that is not an integer is logged and ignored.
            requestData(Integer.parseInt(dataType));
        } catch (NumberFormatException e) {
            CoreLogger.log("DataNotifier", "no data type " + dataType);
        }
    }
}
