/*
 * Reports option 0 to its host on any dialog click, whatever button was pressed; the host must
 * also be a VideoSelectionActivity_A.OptionHandler, or the cast throws ClassCastException.
 */
package app.storage;

import android.content.DialogInterface;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoSelectionActivity_A;

public class SelectFirstOptionListener implements DialogInterface.OnClickListener {
    public final OptionHost host;

    public SelectFirstOptionListener(OptionHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((VideoSelectionActivity_A.OptionHandler) host).onOptionSelected(0);
    }
}
