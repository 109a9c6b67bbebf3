/*
 * Wraps a SurfaceTexture built on the given texture name and relays its frame-available events to
 * an optional listener.
 */
package media.texture;

import android.graphics.SurfaceTexture;

public class TextureFrameListener
  implements SurfaceTexture.OnFrameAvailableListener
{
  public SurfaceTexture.OnFrameAvailableListener listener;
  public SurfaceTexture surfaceTexture;
  
  public TextureFrameListener(int paramInt)
  {
    this.surfaceTexture = new SurfaceTexture(paramInt);
    this.surfaceTexture.setOnFrameAvailableListener(this);
  }
  
  public void onFrameAvailable(SurfaceTexture paramSurfaceTexture)
  {
    SurfaceTexture.OnFrameAvailableListener localOnFrameAvailableListener = this.listener;
    // Frames that arrive while no listener is set are not relayed. A set listener always receives
    // the wrapped texture.
    if (localOnFrameAvailableListener != null) {
      localOnFrameAvailableListener.onFrameAvailable(this.surfaceTexture);
    }
  }
}
