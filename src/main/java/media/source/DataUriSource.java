/*
 * Opens a content URI read-only and keeps both the ParcelFileDescriptor and its FileDescriptor for
 * reading. When the file cannot be found, it logs and passes the exception to the error callback's
 * owner, and both fields stay null.
 */
package media.source;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.video.media.engine.MediaErrorHandler;

import media.placeholder.Placeholder;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

public class DataUriSource
  implements DataSource
{
  public static final String TAG = "b";
  public FileDescriptor fileDescriptor;
  /** Owns fileDescriptor and is kept with it: once collected, it would close the descriptor. */
  public ParcelFileDescriptor parcelFileDescriptor;
  
  public DataUriSource(Uri paramUri, Context paramContext, Placeholder paramPlaceholder, DataSource.ErrorCallback paramErrorCallback)
  {
    Log.e("eeeeeeeeeeeeeeeeee", "DataUriSource.......uri...............   " + paramUri);
    Log.e("eeeeeeeeeeeeeeeeee", "DataUriSource.......newuri...............   " + paramUri);
    try
    {
      this.parcelFileDescriptor = paramContext.getContentResolver().openFileDescriptor(paramUri, "r");
      this.fileDescriptor = this.parcelFileDescriptor.getFileDescriptor();
      return;
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      // The error callback must be a MediaErrorHandler.Callback, because it is cast to one to
      // report the failure. Any other type throws ClassCastException.
      Log.e("eeeeeeeeeeeeeeeeee", "DataUriSource.......e...............   " + localFileNotFoundException);
      Log.e(TAG, "Unable to find file", localFileNotFoundException);
      ((MediaErrorHandler.Callback)paramErrorCallback).owner.onError(localFileNotFoundException);
    }
  }
}
