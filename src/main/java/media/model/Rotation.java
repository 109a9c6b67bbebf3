/*
 * Four rotations, each carrying its angle in degrees: 0, 90, 180 or 270.
 */
package media.model;

public enum Rotation
{
  NORMAL(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);
  
  public final int degrees;
  
  private Rotation(int paramInt)
  {
    this.degrees = paramInt;
  }
}
