/*
 * The constructor makes an EGL14 context current on the calling thread with a window surface over
 * the encoder's input, then creates an external texture and a Surface over it for the decoder. Per
 * frame, the decoder renders, onFrameAvailable raises a flag, awaitFrame waits for it and latches
 * the image into texName and stMatrix, the caller draws, and swap submits the result with a
 * timestamp. release tears it all down. Every GL call, including updateTexImage, must stay on the
 * constructing thread.
 */
package com.videoapp.media.export;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import media.texture.TextureFrameListener;

/**
 * The export's GL side, on the export thread: an EGL14 context drawing into the encoder's input
 * surface, and the decoder's output surface on an external texture of that context.
 */
final class EncoderSurface implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * EGL_RECORDABLE_ANDROID: asks eglChooseConfig for a config whose surfaces a video encoder can
     * take as input.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    final Surface encoderSurface;
    final EGLDisplay display;
    final EGLContext context;
    final EGLSurface eglSurface;
    final int texName;
    final TextureFrameListener frames;
    final Surface decoderSurface;
    final float[] stMatrix = new float[16];
    private boolean frameAvailable;

    EncoderSurface(Surface encoderSurface) {
        this.encoderSurface = encoderSurface;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first matching config is taken; the attributes ask for RGBA 8888 with OpenGL ES
        // 2 rendering.
        EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0);
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], encoderSurface, new int[]{EGL14.EGL_NONE}, 0);
        // From here the context is bound to this thread, which is why the texture setup and every
        // later draw must run here.
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texName = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texName);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // This object is handed to frames as its listener, and decoderSurface wraps frames'
        // SurfaceTexture, so the decoder's output lands on texName.
        frames = new TextureFrameListener(texName);
        frames.listener = this;
        decoderSurface = new Surface(frames.surfaceTexture);
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable = true;
        notifyAll();
    }

    /**
     * Waits for the frame the decoder has just rendered and latches it onto the texture.
     */
    void awaitFrame() throws InterruptedException {
        synchronized (this) {
            // A single wait of at most 2500 ms; if the flag is still false afterwards, whether the
            // wait timed out or woke early, the export fails with an IllegalStateException instead
            // of blocking.
            if (!frameAvailable) {
                wait(2500);
            }
            if (!frameAvailable) {
                throw new IllegalStateException("The decoder rendered no frame");
            }
            // Cleared before latching, so the next call waits for the next rendered frame.
            frameAvailable = false;
        }
        // Runs outside the lock and needs the context current on this thread; stMatrix then holds
        // the texture transform the draw uses.
        frames.surfaceTexture.updateTexImage();
        frames.surfaceTexture.getTransformMatrix(stMatrix);
    }

    /**
     * Sends the drawn frame to the encoder, stamped with its time in the output.
     */
    void swap(long presentationTimeNs) {
        // The nanosecond timestamp becomes the encoded frame's presentation time; 1,500,000,000 ns
        // places it 1.5 s into the output.
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, presentationTimeNs);
        EGL14.eglSwapBuffers(display, eglSurface);
    }

    void release() {
        decoderSurface.release();
        frames.surfaceTexture.release();
        // The context is detached before the surface and context are destroyed, and the encoder's
        // input surface is released last, once EGL no longer uses it.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, eglSurface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(display);
        encoderSurface.release();
    }
}
