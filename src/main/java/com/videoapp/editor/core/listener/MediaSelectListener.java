package com.videoapp.editor.core.listener;

import android.widget.ImageView;

import com.videoapp.editor.core.picker.MediaPicker;

/**
 * Told when a track's play icon is tapped in the music panel.
 */
public interface MediaSelectListener {
    /**
     * icon is the play ImageView of the tapped row.
     */
    void onMediaSelected(MediaPicker.MediaItem item, ImageView icon);
}
