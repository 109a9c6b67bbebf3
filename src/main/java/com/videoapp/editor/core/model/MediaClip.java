package com.videoapp.editor.core.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One video on the editor's timeline: its source, its trim window, its place and length on the
 * timeline and the strip of frames drawn for it. All times are milliseconds.
 */
public class MediaClip {
    public final Context context;
    public final String id;
    public Uri uri;
    public long startTime;
    public long length;
    public long trimStart;
    public long trimEnd;
    public Bitmap thumbnail;

    public MediaClip(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    /**
     * Scales a frame to the 200-pixel height of the timeline strip, keeping its shape.
     */
    public Bitmap scaleFrame(Bitmap frame) {
        int height = 200;
        // The width follows the frame's shape and is at least 1. For example, a 1920x1080 frame
        // gives round(200 * 1.778) = 356.
        int width = Math.max(1, Math.round(height * (float) frame.getWidth() / frame.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
        if (scaled != frame) {
            // The source is recycled unless createScaledBitmap returned it, so callers must not
            // use frame after this call.
            frame.recycle();
        }
        return scaled;
    }
}
