package com.syrovan.glitchvideo.glitchvideomaker.activity;

/**
 * Holds the callback of the two-option dialog that app.storage's option listeners answer.
 */
public class VideoSelectionActivity_A {

    public interface OptionHandler {
        /**
         * option tells which of the two dialog choices was picked.
         */
        void onOptionSelected(int option);
    }
}
