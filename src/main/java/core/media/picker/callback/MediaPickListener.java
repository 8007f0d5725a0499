/*
 * Receives MediaPicker's result: the picked media as a one-item list, or a cancel.
 */
package core.media.picker.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cgfay.picker.model.MediaData;

import java.util.List;

public interface MediaPickListener {

    void onMediaSelected(@NonNull Context context, @NonNull List<MediaData> list);

    void onCancel();
}
