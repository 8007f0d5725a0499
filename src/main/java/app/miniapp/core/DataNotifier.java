/*
 * Declares a store-and-broadcast contract for cross-process data keyed by an int type, where
 * observers hear both fresh changes and replays.
 */
package app.miniapp.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public interface DataNotifier {
    void addObserver(@NonNull DataObserver observer);

    /**
     * A null entity is allowed and is stored and broadcast like any other value.
     */
    void notifyDataChanged(int dataType, @Nullable CrossProcessDataEntity entity);

    /** Hands the last data of that type to the observers again. */
    void requestData(int dataType);

    /** requestData for a type given as text. */
    void requestDataByKey(@NonNull String dataType);
}
