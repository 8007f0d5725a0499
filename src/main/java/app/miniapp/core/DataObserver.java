/*
 * Receives a data type and its entity, which may be null, on each broadcast or replay.
 */
package app.miniapp.core;

import androidx.annotation.Nullable;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public interface DataObserver {
    void onDataChanged(int dataType, @Nullable CrossProcessDataEntity entity);
}
