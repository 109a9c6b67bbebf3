package app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.videoapp.editor.core.listener.DownloadListener;
import com.videoapp.editor.core.listener.MediaSelectListener;
import com.videoapp.editor.core.listener.StopListener;
import com.videoapp.editor.core.picker.MediaPicker;

/**
 * Shared helpers: random values for the glitch effects and the music panel of the editor.
 */
public class AppUtils {
    /**
     * The dialog whose buttons ShowColoredButtonsListener colours.
     */
    public static AlertDialog coloredDialog;

    /**
     * A random double in [min, max).
     */
    public static double randomBetween(double min, double max) {
        // Math.random() returns a value in [0, 1), so max itself is never returned. For example,
        // min 0.01 and max 0.05 give 0.01 up to just under 0.05.
        return min + Math.random() * (max - min);
    }

    /**
     * Twenty full-width bands, six floats each as the effects read them: x0, x1, y0, y1, the
     * band's shift and its colour mode (0 to 3).
     */
    public static float[] randomBands() {
        float[] points = new float[120];
        for (int j = 0; j < 120; j += 6) {
            // y stays below 0.95 and the band adds less than 0.05, so y1 stays below 1.0.
            float y = (float) randomBetween(0.0, 0.95);
            points[j] = 0f;
            points[j + 1] = 1f;
            points[j + 2] = y;
            points[j + 3] = y + (float) randomBetween(0.01, 0.05);
            points[j + 4] = (float) randomBetween(-0.05, 0.05);
            // The mode is a float in [0, 3) and never exactly 3.
            points[j + 5] = (float) randomBetween(0.0, 3);
        }
        return points;
    }

    /**
     * Twenty blocks in the same six-float layout as randomBands(), each a random rectangle of the
     * frame.
     */
    public static float[] randomBlocks() {
        float[] points = new float[120];
        for (int j = 0; j < 120; j += 6) {
            float x = (float) randomBetween(0.0, 0.9);
            float y = (float) randomBetween(0.0, 0.9);
            points[j] = x;
            // x1 may reach just under 1.2 (0.9 + 0.3), and y1 just under 1.0 (0.9 + 0.1).
            points[j + 1] = x + (float) randomBetween(0.05, 0.3);
            points[j + 2] = y;
            points[j + 3] = y + (float) randomBetween(0.02, 0.1);
            points[j + 4] = (float) randomBetween(-0.1, 0.1);
            points[j + 5] = (float) randomBetween(0.0, 3);
        }
        return points;
    }

    /**
     * Opens the music panel over the editor with the device's audio files: a row's icon previews
     * the track, a tap on the row takes it, and the panel's close control stops the pick.
     */
    public static <T extends MediaSelectListener & DownloadListener & StopListener> void openMusicPanel(Activity activity, T listener) {
        RecyclerView list = activity.findViewById(R.id.audioList);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter queries the media store in its constructor, on the calling thread.
        list.setAdapter(new MediaPicker(activity, listener));
        // This handler only calls onStopped and does not hide the panel itself.
        activity.findViewById(R.id.audioClose).setOnClickListener(v -> listener.onStopped());
        activity.findViewById(R.id.fragmentAudio).setVisibility(View.VISIBLE);
    }
}
