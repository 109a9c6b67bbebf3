/*
 * Supplies the GLSurfaceView with one EGL config: it asks EGL for the first match with 8-bit red,
 * green, blue and alpha, a depth buffer only when depth is set, and GLES 2 rendering, and it
 * throws when nothing matches.
 */
package core.video.player.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an RGBA8888 config for GLES 2, with a 16-bit depth buffer when asked.
 */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * The EGL 1.4 renderable-type bit for GLES 2, which EGL10 does not define.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    public final boolean depth;

    public EglConfigChooser(boolean depth) {
        this.depth = depth;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] attribs = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, depth ? 16 : 0,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0) {
            throw new IllegalArgumentException("No EGL config for GLES 2");
        }
        return configs[0];
    }
}
