package com.videoapp.editor.core.picker;

/**
 * Events of the editor's player screen.
 */
public class PlayerEvents {
    public interface PointerCaptureListener {
        /**
         * hasCapture is true when pointer capture was gained and false when it was lost.
         */
        void onPointerCaptureChanged(boolean hasCapture);
    }
}
