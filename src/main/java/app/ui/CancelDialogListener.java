/*
 * Cancels the stored dialog on click; cancel, unlike dismiss, also fires the dialog's cancel
 * listener if one is set.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
    }
}
