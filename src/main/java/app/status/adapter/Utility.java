package app.status.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

/**
 * Sharing of a saved video.
 */
public class Utility {

    /**
     * Opens a share chooser holding the video file at path and the given text.
     */
    public static void video_share(Activity activity, String text, String path) {
        // A file:// stream needs the VM policy that VideoPlayActivity.shareVideo also sets.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
