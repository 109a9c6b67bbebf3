/*
 * Dialog button handler that only cancels the dialog; the StatusAdapter passed to the constructor
 * is not kept.
 */
package app.status.adapter;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(StatusAdapter adapter) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
