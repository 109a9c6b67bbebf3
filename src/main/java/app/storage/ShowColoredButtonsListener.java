package app.storage;

import android.content.DialogInterface;
import android.graphics.Color;

public class ShowColoredButtonsListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        // Colors the buttons of the dialog kept in the shared static field
        c.g.b.c.a_2.a.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#E74C3C"));
        // Runs on show, when the dialog's buttons exist; earlier they could not be looked up.
        c.g.b.c.a_2.a.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#009fff"));
    }
}
