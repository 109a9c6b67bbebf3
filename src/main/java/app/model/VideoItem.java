package app.model;

/**
 * One video of the device's media store as the video list shows it.
 */
public class VideoItem {
    /** The video's file path. */
    public String path;
    /** The length as m:ss. */
    public String duration;
}
