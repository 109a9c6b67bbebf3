/*
 * Robolectric tests for the MyCreation screen, run against the real StoragePaths.picturesDir
 * folder. emptyFolder clears that folder before each test. makeBoth then writes two media files
 * with set modification times and a text file, and open (or an ActivityController) builds the
 * activity whose RecyclerView item views the tests read. pick reaches a card's overflow popup
 * through the window manager's newest window, so the main looper must be idled after the click.
 * The tests check newest-first ordering, the empty view, the network receiver count while offline,
 * delete confirmation, and the share chooser.
 */
package com.syrovan.glitchvideo.glitchvideomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.status.adapter.StatusAdapter;
import app.storage.StoragePaths;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.List;

/**
 * The list of saved creations with its play, delete and share actions.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * These are only File handles; the files exist on disk only after makeBoth, so tests that skip
     * it see an empty folder.
     */
    private File older;
    private File newer;

    @Before
    public void emptyFolder() {
        // mkdirs comes first because listFiles returns null for a missing directory, and the for
        // loop would then throw.
        StoragePaths.picturesDir.mkdirs();
        for (File file : StoragePaths.picturesDir.listFiles()) {
            file.delete();
        }
        older = new File(StoragePaths.picturesDir, "older.mp4");
        newer = new File(StoragePaths.picturesDir, "newer.gif");
    }

    private void makeBoth() throws Exception {
        older.createNewFile();
        // The timestamps differ by 100,000,000,000 ms, so a newest-first list puts newer.gif at
        // position 0 and older.mp4 at position 1.
        older.setLastModified(1_000_000_000_000L);
        newer.createNewFile();
        newer.setLastModified(1_100_000_000_000L);
        // notes.txt is neither video nor gif; the expected count of 2 in
        // listsTheVideosAndGifsNewestFirst means the screen must leave it out.
        new File(StoragePaths.picturesDir, "notes.txt").createNewFile();
    }

    private RecyclerView open() {
        // setup drives the activity to resumed and visible; the tests then read item views with
        // getChildAt, relying on the list having laid them out by the time it is returned.
        return Robolectric.buildActivity(MyCreation.class).setup().get().findViewById(R.id.pictures_recyclerView);
    }

    private static String title(RecyclerView list, int position) {
        // getChildAt indexes attached child views, not adapter positions; the two match here only
        // because both items fit on screen unscrolled.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvStatusTitleItemList)).getText().toString();
    }

    /** Opens the card's ⋮ menu and picks the item with the given title from the popup. */
    private static void pick(RecyclerView list, int position, String title) {
        // Clicking the ⋮ view opens a popup in its own window; idling the main looper lets that
        // window be added before the search below.
        list.getChildAt(position).findViewById(R.id.more).performClick();
        ShadowLooper.idleMainLooper();
        // The last view in Robolectric's window manager list is the most recently added window,
        // taken to be the popup just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are matched by their visible title, so renaming a menu string makes this fail
            // with "no menu item".
            if (((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // performItemClick with the adapter's item id imitates a tap on that row of the
                // popup list.
                menu.performItemClick(menu.getChildAt(i), i, menu.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when none is found.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheVideosAndGifsNewestFirst() throws Exception {
        makeBoth();
        RecyclerView list = open();
        // Three files were written but only the .mp4 and .gif count, giving 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("newer.gif", title(list, 0));
        assertEquals("older.mp4", title(list, 1));
        // The empty view is found through the list's parent, so it must sit in the same layout as
        // the RecyclerView.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void offlineTheListHoldsOneNetworkReceiverUntilItPauses() throws Exception {
        makeBoth();
        // A null active network info makes the device look offline while the screen is built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<MyCreation> screen = Robolectric.buildActivity(MyCreation.class).setup();
        // Both items are bound to views, yet exactly one StatusNetworkReceiver is expected, not
        // one per item.
        assertEquals(2, ((RecyclerView) screen.get().findViewById(R.id.pictures_recyclerView)).getChildCount());
        assertEquals(1, networkReceivers());

        screen.pause();
        // After pause the count drops to 0, so the pause path must unregister the receiver.
        assertEquals(0, networkReceivers());
    }

    /**
     * Counting only receivers of the StatusNetworkReceiver type keeps any other receivers the app
     * registers out of the number.
     */
    private static long networkReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof StatusAdapter.StatusNetworkReceiver).count();
    }

    @Test
    public void anEmptyFolderShowsTheEmptyMessage() {
        // Without makeBoth the folder emptied in emptyFolder holds no files.
        RecyclerView list = open();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndItsItem() throws Exception {
        makeBoth();
        RecyclerView list = open();
        // Position 0 is newer.gif, so the dialog targets the newer file.
        pick(list, 0, "Delete");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Negative first: the dialog must close while the file and both list items stay.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal and any posted work before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(newer.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        pick(list, 0, "Delete");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Positive confirms the delete: the file is removed and the item count goes from 2 to 1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void shareStartsAChooserHoldingTheFile() throws Exception {
        makeBoth();
        RecyclerView list = open();
        // Position 1 is older.mp4 under newest-first order, hence the expected
        // Uri.fromFile(older).
        pick(list, 1, "Share");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; the file Uri sits in that inner
        // intent's EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(older), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
