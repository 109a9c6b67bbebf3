package com.videoapp.editor.core.listener;

import com.videoapp.editor.core.picker.MediaPicker;

/**
 * Told when a picked track is on the device and ready to use.
 */
public interface DownloadListener {
    /**
     * MediaPicker calls this when the row itself is tapped, not its icon.
     */
    void onDownloadFinished(MediaPicker.MediaItem item);
}
