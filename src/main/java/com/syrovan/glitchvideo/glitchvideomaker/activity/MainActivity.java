/*
 * Home screen. All six buttons go through one click handler. Depending on the button, it opens the
 * video list or saved creations through an app-open ad step, shares or rates the app, shows a
 * privacy dialog filled from an asset file, or opens another store listing. On create it also
 * colours the status bar and asks for storage access: read only on Android 11 and later, read plus
 * write before that.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.loader.AppOpenAdLoader;
import app.ui.CancelDialogListener;
import app.ui.OpenCreationsListener;
import app.ui.OpenVideoListListener;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public final static int requestCode = 0;


    /**
     * Handles clicks for the six views registered in onCreate. An id that is not listed in the
     * switch does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create: {
                // Navigation is handed to the listener given to the ad loader; this method starts
                // no activity for this button itself.
                AppOpenAdLoader.showOrLoadAppOpenAd(MainActivity.this, new OpenVideoListListener(MainActivity.this));
                break;
            }
            case R.id.files: {
                AppOpenAdLoader.showOrLoadAppOpenAd(MainActivity.this, new OpenCreationsListener(MainActivity.this));
                break;
            }
            case R.id.share: {
                // The shared text is the store page address built from this app's package name, so
                // it follows whatever package the build uses.
                String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String shareSub = getString(R.string.app_name);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser always shows the picker, even when only one app can handle the
                // send intent.
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
                break;
            }
            case R.id.rate: {

                // Opens through the market scheme; with no store app installed, the store's web
                // page opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + App.appContext.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException leads to the web address; any other failure
                    // from the first startActivity propagates.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + App.appContext.getPackageName())));
                }
                break;
            }
            case R.id.privacy:

                // Any exception while building the dialog, such as a missing privacy.txt asset, is
                // swallowed, and no dialog appears.
                try {
                    final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.privacy_layout);
                    dialog.setCancelable(true);
                    Button button = dialog.findViewById(R.id.gotIt);
                    TextView textView = dialog.findViewById(R.id.textView);
                    // The asset is parsed as HTML, so its markup sets the layout. readAssetText
                    // has already dropped every newline.
                    textView.setText(Html.fromHtml(readAssetText("privacy.txt")));
                    button.setOnClickListener(new CancelDialogListener(dialog));
                    dialog.show();
                } catch (Exception unused) {
                }


                break;
            case R.id.slideshow:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.slideshow")));

                break;
        }
    }


    /**
     * Reads an asset as UTF-8 and joins its lines with no separator: lines "a" and "b" come back
     * as "ab", and an empty file gives "". An IOException from opening or reading reaches the
     * caller.
     */
    public String readAssetText(String filename) throws IOException {

        // Holds result to return
        StringBuilder result = new StringBuilder();

        // Open reader on file in assets directory
        BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(filename), Charset.forName("UTF-8")));

        // Read file one line at a time
        String curLine;
        while ((curLine = reader.readLine()) != null) {
            result.append(curLine);
        }

        reader.close();

        // Return result
        return result.toString();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and
        // translucent status is off, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));


        findViewById(R.id.create).setOnClickListener(this);
        findViewById(R.id.files).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.rate).setOnClickListener(this);
        findViewById(R.id.privacy).setOnClickListener(this);
        findViewById(R.id.slideshow).setOnClickListener(this);



        // From API 30 only read access is requested. On older versions, read and write are
        // requested together whenever either one is missing. Both paths use request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // check is only for storage read
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 10);

            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        }


    }


}
