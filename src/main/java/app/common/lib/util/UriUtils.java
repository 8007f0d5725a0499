/*
 * Builds a shareable URI for a file, picking the scheme by Android version.
 */
package app.common.lib.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtils {

    /** A content URI of the app's FileProvider (authority: package name + suffix), a file URI before Android 7. */
    public static Uri getUri(Context context, File file, String authoritySuffix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a declared provider, e.g. package a.b with suffix .provider
            // gives a.b.provider.
            return FileProvider.getUriForFile(context, context.getPackageName() + authoritySuffix, file);
        }
        return Uri.fromFile(file);
    }
}
