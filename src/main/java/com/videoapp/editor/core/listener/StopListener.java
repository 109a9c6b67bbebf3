package com.videoapp.editor.core.listener;

/**
 * Told when the music panel is closed without a track.
 */
public interface StopListener {
    /**
     * AppUtils.openMusicPanel wires this to the panel's close control.
     */
    void onStopped();
}
