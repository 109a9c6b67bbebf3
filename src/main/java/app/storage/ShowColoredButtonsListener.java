package app.storage;

import android.content.DialogInterface;
import android.graphics.Color;

import app.utils.AppUtils;

public class ShowColoredButtonsListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        // Colors the buttons of the dialog kept in the shared static field
        AppUtils.coloredDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#E74C3C"));
        // Runs on show, when the dialog's buttons exist; earlier they could not be looked up.
        AppUtils.coloredDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#009fff"));
    }
}
