/*
 * Shows a player's video through a GLSurfaceView whose drawing is done by a GPURenderer built in
 * the constructor. Filter changes are queued onto the GL thread as a GlFilterTask, pausing
 * releases the renderer's filter and surface, and size reports through a(...) request a new layout
 * pass.
 */
package com.syrovan.startpointseekbar.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Size;

import c.g.b.a.b2.r;
import c.g.b.a.i1;
import com.videoapp.media.filter.GlFilter;
import core.video.player.render.EglConfigChooser;
import core.video.player.render.EglContextFactory;
import core.video.player.render.GPURenderer;
import core.video.player.render.GlFilterTask;
import com.videoapp.media.model.ScaleMode;
import core.video.player.texture.surface.RenderSurface;

public class GPUPlayerView extends GLSurfaceView implements r {

    public i1 player;
    public final GPURenderer renderer;
    public Size surfaceSize;
    public Size previewSize;

    @Override
    public void onPause() {
        // The GL thread is paused first, then the filter and the render surface's Surface are
        // released when present.
        super.onPause();
        GlFilter glFilter = renderer.glFilter;
        if (glFilter != null) {
            glFilter.release();
        }
        RenderSurface renderSurface = renderer.renderSurface;
        if (renderSurface != null) {
            renderSurface.surface.release();
        }
    }

    public GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both EGL setters must run before setRenderer, as GLSurfaceView requires; the renderer
        // receives this view.
        setEGLContextFactory(new EglContextFactory());
        setEGLConfigChooser(new EglConfigChooser(false));
        renderer = new GPURenderer(this);
        setRenderer(renderer);
    }

    @Override
    public void I(int width, int height) {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(int width, int height, int rotationDegrees, float pixelRatio) {
        requestLayout();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // surfaceSize and previewSize must both be set before the first measure, since their sizes
        // are read here; the measured size stays as the parent gave it.
        float surfaceRatio = (float) surfaceSize.getWidth() / (float) surfaceSize.getHeight();
        float textureRatio = (float) previewSize.getWidth() / (float) previewSize.getHeight();
        setMeasuredDimension(width, height);

    }

    public void setGlFilter(GlFilter glFilter) {
        // queueEvent runs the task on the GL thread, where the GL context is current.
        renderer.glSurfaceView.queueEvent(new GlFilterTask(renderer, glFilter));
    }

    public void setPlayerScaleType(ScaleMode type) {
        requestLayout();
    }
}
