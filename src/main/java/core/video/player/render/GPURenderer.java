package core.video.player.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import c.g.b.a.i1;
import com.videoapp.media.filter.GlFilter;
import core.video.player.texture.surface.RenderSurface;
import media.texture.TextureFrameListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the player's video on the GLSurfaceView: the player draws into the render surface's
 * external texture, and each frame shows the newest picture through glFilter.
 */
public class GPURenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    public final GLSurfaceView glSurfaceView;
    public GlFilter glFilter;
    public RenderSurface renderSurface;
    /** Set by the view, possibly after the surface exists; it gets the surface at the next frame. */
    public i1 player;
    /** The player the current surface was handed to. */
    public i1 surfacePlayer;
    /**
     * Set on the SurfaceTexture's callback thread and read on the GL thread, so both sides hold
     * this object's lock.
     */
    public boolean frameAvailable;
    /**
     * Identity until the first frame is latched.
     */
    public final float[] stMatrix = new float[16];

    public GPURenderer(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        Matrix.setIdentityM(stMatrix, 0);
    }

    /**
     * A new GL context: a new external texture and surface for the player, and the filter's
     * program is built again.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        // External textures accept only linear or nearest filtering and clamp-to-edge wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        TextureFrameListener frames = new TextureFrameListener(textures[0]);
        frames.listener = this;
        renderSurface = new RenderSurface(textures[0], frames);
        if (glFilter != null) {
            // The old program belonged to the lost context. Deleting it here would act on the new
            // context, so it is only dropped and rebuilt at the next draw.
            glFilter.program = 0;
        }
        // Forces the new surface to be handed to the current player.
        surfacePlayer = null;
        attachPlayer();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            if (frameAvailable) {
                // updateTexImage must run on the GL thread. Several frames arriving in between are
                // shown as one, the newest. The matrix is valid only after the update.
                renderSurface.frames.surfaceTexture.updateTexImage();
                renderSurface.frames.surfaceTexture.getTransformMatrix(stMatrix);
                frameAvailable = false;
            }
        }
        // Picks up a player set from another thread since the last frame.
        attachPlayer();
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (glFilter != null) {
            glFilter.draw(renderSurface.texName, stMatrix);
        }
    }

    /**
     * Hands the surface to the player when the player field has changed since the last hand-over.
     */
    private void attachPlayer() {
        // Read once so that the player handed the surface and the one recorded are the same.
        i1 current = player;
        if (current != surfacePlayer) {
            if (current != null) {
                current.setVideoSurface(renderSurface.surface);
            }
            surfacePlayer = current;
        }
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable = true;
    }
}
