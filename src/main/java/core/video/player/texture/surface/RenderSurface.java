package core.video.player.texture.surface;

import android.view.Surface;

import media.texture.TextureFrameListener;

/**
 * The preview's video surface: an external texture, its SurfaceTexture and the Surface on it that
 * the player draws into.
 */
public class RenderSurface {
    public final int texName;
    public final TextureFrameListener frames;
    public final Surface surface;

    public RenderSurface(int texName, TextureFrameListener frames) {
        this.texName = texName;
        this.frames = frames;
        // What the player draws into this Surface reaches texName at the renderer's next
        // updateTexImage.
        this.surface = new Surface(frames.surfaceTexture);
    }
}
