package com.videoapp.media.export;

import android.content.Context;
import android.net.Uri;
import android.util.Size;

import com.videoapp.media.filter.GlFilter;
import com.videoapp.media.model.ScaleMode;

import media.model.Rotation;

import java.util.concurrent.ExecutorService;

/**
 * One export of a video into an MP4 file: the settings the editor fills in before an ExportTask
 * runs it on executor. The listener hears once the file at outputPath is complete.
 */
public class VideoExporter {
    public final Uri source;
    public final String outputPath;
    public final Context context;
    /** The music picked in the editor; it is muxed in after the export (SaveVideoCallback). */
    public final Uri audio;
    /**
     * The encoder's width and height, and the GL viewport during export.
     */
    public Size outputSize;
    public ScaleMode scaleMode;
    /**
     * Written as the MP4's orientation hint, not drawn into the frames.
     */
    public Rotation rotation;
    public GlFilter filter;
    /** The span of the source to export, in milliseconds. */
    public long trimStart;
    /**
     * Frames past trimEnd end the export; trimEnd equal to trimStart still avoids division by zero
     * in the progress figure.
     */
    public long trimEnd;
    /**
     * Called on the export's own thread.
     */
    public Listener listener;
    public ExecutorService executor;

    public VideoExporter(Uri source, String outputPath, Context context, Uri audio) {
        this.source = source;
        this.outputPath = outputPath;
        this.context = context;
        this.audio = audio;
    }

    /**
     * Told once the exported file is complete; never after a failure.
     */
    public interface Listener {
        void onAction();
    }
}
