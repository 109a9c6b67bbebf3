package app.status.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Positive button handler for the delete dialog; it removes the list entry, refreshes the list and
 * deletes the file.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;
    public final File file;

    public DeleteClickListener(StatusAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list entry is removed only once the file is gone; a failed delete keeps both.
        if (!file.delete()) {
            Toast.makeText(adapter.activity, "Delete failed", Toast.LENGTH_LONG).show();
            return;
        }
        adapter.items.remove(position);
        // tell the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "Delete Sucessfully..", Toast.LENGTH_LONG).show();
    }
}
