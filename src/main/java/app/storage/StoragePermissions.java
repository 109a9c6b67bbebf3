/*
 * Chooses which storage permission to request: write access on Android 10 (API 29) and below, read
 * access above it. Instances only keep the context that the request is made from.
 */
package app.storage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

@SuppressLint({"NewApi"})
public class StoragePermissions {
    public static final String storagePermission
            = ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) ?
            Manifest.permission.WRITE_EXTERNAL_STORAGE
            : Manifest.permission.READ_EXTERNAL_STORAGE);
    public final Context context;

    public StoragePermissions(Context context) {
        this.context = context;
    }
}
