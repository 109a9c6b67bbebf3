/*
 * Opens the private "AppPreferences" store and keeps one editor for it; edits take effect only
 * once the caller commits or applies them.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsEditorHolder {
    public SharedPreferences.Editor editor;

    public PrefsEditorHolder(Context context) {
        SharedPreferences sharedPreferences
                = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
}
