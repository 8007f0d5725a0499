/*
 * Sends an image file to the system share sheet through a file-provider content URI.
 */
package core.app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.common.lib.util.UriUtils;

public class ShareUtils {

    /** The request code under which an activity gets the share's result. */
    public static final int REQUEST_CODE_SHARE = 100;

    /** Opens the system share sheet for an image file. */
    public static void share(Context context, String imagePath) {
        // The file becomes a content URI through the provider whose authority ends in
        // ".fileprovider"; the read grant lets the receiving app open it.
        Uri uri = UriUtils.getUri(context, new File(imagePath), ".fileprovider");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, null);
        // An activity gets the result under REQUEST_CODE_SHARE; any other context needs a new task
        // and gets no result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(chooser, REQUEST_CODE_SHARE);
        } else {
            context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
