package core.video.player.render;

import com.videoapp.media.filter.GlFilter;

/**
 * Runs on the GL thread: puts the filter into the renderer and releases the one it replaces.
 */
public class GlFilterTask implements Runnable {
    public final GPURenderer renderer;
    public final GlFilter filter;

    public GlFilterTask(GPURenderer renderer, GlFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        // Runs on the GL thread because release deletes a GL program. The new filter builds its
        // own at its first draw.
        if (renderer.glFilter != null) {
            renderer.glFilter.release();
        }
        // If the same filter is passed again, it was just released and is rebuilt at the next
        // draw.
        renderer.glFilter = filter;
    }
}
