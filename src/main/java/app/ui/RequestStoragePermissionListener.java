/*
 * On click, asks for the one permission chosen by StoragePermissions with request code 1, so the
 * answer reaches the activity's onRequestPermissionsResult with that code.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.storage.StoragePermissions;

import com.syrovan.glitchvideo.glitchvideomaker.activity.PermissionActivity;

public final class RequestStoragePermissionListener implements View.OnClickListener {
    public final PermissionActivity permissionActivity;

    public RequestStoragePermissionListener(PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public final void onClick(View v) {
        // The helper's context must be an Activity, since only an Activity can request permissions
        // this way.
        Activity activity = (Activity) permissionActivity.permissionHelper.context;

        activity.requestPermissions(new String[]{StoragePermissions.storagePermission}, 1);
    }
}
