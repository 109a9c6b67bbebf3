/*
 * Parcelable holder of six final floats: four crop edges plus an x and y offset. It is built only
 * from a Parcel and written back in the same order.
 */
package media.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBounds
  implements Parcelable
{
  public static final Parcelable.Creator<VideoBounds> CREATOR = new Parcelable.Creator() {
    public Object[] newArray(int paramAnonymousInt)
    {
      return new VideoBounds[paramAnonymousInt];
    }
    
    public Object createFromParcel(Parcel paramAnonymousParcel)
    {
      return new VideoBounds(paramAnonymousParcel);
    }
  };
  
  public final float cropLeft;
  public final float cropTop;
  public final float cropRight;
  public final float cropBottom;
  public final float offsetX;
  public final float offsetY;
  
  /**
   * Reads must follow writeToParcel's order exactly: left, top, right, bottom, offset x, offset y.
   * Swapping any pair silently mixes up the values, because all six are plain floats.
   */
  public VideoBounds(Parcel paramParcel)
  {
    this.cropLeft = paramParcel.readFloat();
    this.cropTop = paramParcel.readFloat();
    this.cropRight = paramParcel.readFloat();
    this.cropBottom = paramParcel.readFloat();
    this.offsetX = paramParcel.readFloat();
    this.offsetY = paramParcel.readFloat();
  }
  
  public int describeContents()
  {
    // Zero declares that the contents hold no file descriptors.
    return 0;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeFloat(this.cropLeft);
    paramParcel.writeFloat(this.cropTop);
    paramParcel.writeFloat(this.cropRight);
    paramParcel.writeFloat(this.cropBottom);
    paramParcel.writeFloat(this.offsetX);
    paramParcel.writeFloat(this.offsetY);
  }
}
