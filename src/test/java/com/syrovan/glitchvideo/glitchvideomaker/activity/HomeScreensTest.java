/*
 * Walks the first screens under Robolectric: Splash picks the permission screen or home depending
 * on whether storage permission is granted, the permission screen moves on only after a granted
 * result, and the home screen's buttons open their screens, a web page or a dialog. Each check
 * reads the next started intent from the activity's shadow.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;


import app.storage.StoragePermissions;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start, the permission screen and the home screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call yields the next
     * one started, and null when none is left.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void grantStorage() {
        // Grants through the application's shadow, so later permission checks in the same test see
        // storage as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePermissions.storagePermission);
    }

    @Test
    public void splashGoesToPermissionScreenWithoutPermission() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(PermissionActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGoesHomeWithPermission() {
        grantStorage();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void allowAsksForPermissionAndMovesOnOnceGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.done).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        assertEquals(StoragePermissions.storagePermission, asked[0]);

        // Request code 1 with a denied result: nothing may start and the screen must stay open.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(nextScreen(activity));
        assertFalse(activity.isFinishing());

        // The permission is granted on the shadow before the granted result arrives, so the app's
        // state matches what the result says.
        grantStorage();
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createAndMyFilesOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.create).performClick();
        // Each click's intent is read right after that click, so the two assertions cannot mix up
        // their screens.
        assertEquals(VideoListActivity_A.class.getName(), nextScreen(home));
        home.findViewById(R.id.files).performClick();
        assertEquals(MyCreation.class.getName(), nextScreen(home));
    }

    @Test
    public void rateWithoutAStoreAppOpensTheStorePageOnTheWeb() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever the home screen started during setup, so the next intent read is the one
        // from the rate click.
        shadowOf(home).getNextStartedActivity();
        String web = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        // Registers a browser for the web view intent only; with checkActivities on, starting an
        // intent that nothing resolves throws, so a store-app intent cannot succeed and the test
        // expects the web address to be started instead.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        home.findViewById(R.id.rate).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyShowsTheAssetTextAndGotItClosesIt() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.privacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.textView)).getText().toString();
        // The text is passed as the failure message, so a mismatch shows what the dialog really
        // held.
        assertTrue(text, text.startsWith("Privacy Policy\n\nThis app edits the videos you pick"));

        dialog.findViewById(R.id.gotIt).performClick();
        assertFalse(dialog.isShowing());
    }
}
