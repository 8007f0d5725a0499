/*
 * Opens the system document picker and returns the chosen file as a copy in the cache. with wraps
 * the activity, setOption and pick set the filter and the listener, and show launches the picker.
 * The result is copied by copy and handed to the listener; otherwise the listener hears onCancel.
 */
package core.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.cgfay.picker.model.MediaData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import core.media.picker.callback.MediaPickListener;

/**
 * Picks a picture (or, without the option, a picture or a video) through Android's document picker and hands the
 * listener the path of a copy in the app's cache.
 */
public class MediaPicker {

    private final ComponentActivity activity;
    private boolean imageOnly;
    private MediaPickListener listener;

    private MediaPicker(ComponentActivity activity) {
        this.activity = activity;
    }

    public static MediaPicker with(Activity activity) {
        // The activity must be a ComponentActivity, since the result registry comes from it.
        return new MediaPicker((ComponentActivity) activity);
    }

    /** true: pictures only. */
    public MediaPicker setOption(boolean imageOnly) {
        this.imageOnly = imageOnly;
        return this;
    }

    /**
     * Must be called before show, because the result always goes to this listener.
     */
    public MediaPicker pick(MediaPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(imageOnly ? "image/*" : "*/*");
        if (!imageOnly) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // The callback needs the launcher to unregister it, but the launcher exists only after
        // register returns, so it is passed through this holder.
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        // Registering on the registry directly, not through registerForActivityResult, lets show
        // be called at any point in the activity's life, and leaves unregistering to the caller.
        launcher.set(activity.getActivityResultRegistry().register("media_picker",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Unregistering frees the media_picker key so a later show can register it
                    // again.
                    launcher.get().unregister();
                    Uri uri = result.getData() == null ? null : result.getData().getData();
                    // A cancelled pick, a missing uri and a failed copy all end in onCancel.
                    String path = result.getResultCode() == Activity.RESULT_OK && uri != null ? copy(uri) : null;
                    if (path == null) {
                        listener.onCancel();
                    } else {
                        listener.onMediaSelected(activity, Collections.singletonList(new MediaData(path)));
                    }
                }));
        launcher.get().launch(intent);
    }

    /** The picked document copied into the cache, or null when it can't be read. */
    private String copy(Uri uri) {
        // The file is named by the current time in milliseconds, under a picker folder in the
        // cache.
        File file = new File(activity.getCacheDir(), "picker/" + System.currentTimeMillis());
        // Creates the picker folder on first use.
        file.getParentFile().mkdirs();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
