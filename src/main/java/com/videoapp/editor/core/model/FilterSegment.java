package com.videoapp.editor.core.model;

/**
 * A span of the timeline, in milliseconds, on which one glitch filter plays.
 */
public class FilterSegment {
    public long startTime;
    public long endTime;
    public int mode;
    public int colorIndex;

    public FilterSegment(long startTime, long endTime, int mode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.mode = mode;
        // colorIndex always starts equal to mode; callers may change it later.
        this.colorIndex = mode;
    }
}
