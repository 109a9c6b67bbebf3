/*
 * Creates and destroys the preview's GL contexts: each new context asks for client version 2 and
 * shares with no other context, and a failed destroy is only logged with the EGL error code.
 */
package core.video.player.render;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Makes GLES 2 contexts for the preview.
 */
public class EglContextFactory implements GLSurfaceView.EGLContextFactory {
    /**
     * The EGL 1.4 attribute key for the client API version, which EGL10 lacks.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        if (!egl.eglDestroyContext(display, context)) {
            Log.e("EglContextFactory", "eglDestroyContext failed: " + egl.eglGetError());
        }
    }
}
