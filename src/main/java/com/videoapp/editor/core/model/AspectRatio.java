package com.videoapp.editor.core.model;

/**
 * The output ratios the editor offers; r_ori keeps the video's own shape.
 */
public enum AspectRatio {
    /**
     * Names read width_height, so r_9_16 is portrait and r_16_9 is landscape.
     */
    r_ori, r_1_1, r_16_9, r_9_16, r_4_3, r_3_4, r_4_5
}
