package com.videoapp.media.model;

/**
 * How the video is fitted into the output; only NOSCALE is used: the filter's scaleX and scaleY
 * letterbox it.
 */
public enum ScaleMode {
    NOSCALE
}
