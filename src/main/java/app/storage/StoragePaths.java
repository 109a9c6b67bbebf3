/*
 * Builds the app's folder locations once, when the class loads: "Glitch Photo" under the Pictures
 * folder of external storage, and "glitch" with its "temp_audio" child at the storage root. Only
 * File objects are made here; nothing is created on disk.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static File glitchDir;
    public static File picturesDir;
    public static File externalRoot
            = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    public static File tempAudioDir;

    static {
        String sep = File.separator;
        picturesDir = new File(Environment.getExternalStorageDirectory().toString() + sep
                + Environment.DIRECTORY_PICTURES + sep + "Glitch Photo");
        glitchDir = new File(externalRoot, "glitch");
        tempAudioDir = new File(glitchDir, "temp_audio");
    }
}
