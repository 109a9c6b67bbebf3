/*
 * Entry screen. It shows a layout, colours and hides the system bars, then at once opens either
 * the permission screen or the home screen, depending on whether storage access is already held,
 * and finishes itself.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.storage.StoragePermissions;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

public class Splash extends AppCompatActivity {
    public StoragePermissions permissionHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);


        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.appbgcolor));

        permissionHelper = new StoragePermissions(this);
        // hide navigation bar and status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // finish() right after startActivity removes this screen from the back stack, so Back from
        // the next screen does not return here.
        startActivity(permissionHelper.context.checkSelfPermission(StoragePermissions.storagePermission) != PackageManager.PERMISSION_GRANTED ? new Intent(this, PermissionActivity.class) : new Intent(this, MainActivity.class));
        finish();
    }
}
