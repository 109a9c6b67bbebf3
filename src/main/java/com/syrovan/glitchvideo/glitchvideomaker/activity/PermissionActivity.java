/*
 * Shows a button that asks for storage access. Once the system reports back, it moves to the home
 * screen if access is now held.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.StoragePermissions;
import app.ui.RequestStoragePermissionListener;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

public class PermissionActivity extends AppCompatActivity {
    public StoragePermissions permissionHelper;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read; the permission is checked again through the helper's context.
        // While it is still denied, this screen simply stays open.
        if (!(permissionHelper.context.checkSelfPermission(StoragePermissions.storagePermission) != PackageManager.PERMISSION_GRANTED)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        permissionHelper = new StoragePermissions(this);
        findViewById(R.id.done).setOnClickListener(new RequestStoragePermissionListener(this));
    }
}
