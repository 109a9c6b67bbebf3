/*
 * Opens a popup menu for one StatusAdapter row and acts on the picked entry. Delete asks for
 * confirmation in an AlertDialog whose Delete button runs DeleteClickListener. Share passes the
 * path and a "Name of file" caption to Utility.video_share, and edit opens the video through the
 * adapter. The row is read from the adapter's static items list by the position captured at bind
 * time.
 */
package app.status.adapter;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;

import java.io.File;

public class MenuClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    /**
     * Captured when the row was bound, so it stays meaningful only while items keeps the same
     * order and size.
     */
    public final int position;

    public MenuClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.item_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the click as handled; an id other than delete, share or
                // edit returns false so other handlers may take it.
                if (item.getItemId() == R.id.delete) {
                    File file;
                    // The File is made now and handed to DeleteClickListener together with the
                    // same position, so confirming deletes this path and removes this row.
                    file = new File(adapter.items.get(position).path);
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity)
                        .setTitle("Deleting...")
                        .setMessage("\nAre you sure Delete " + adapter.items.get(position)
                                    .name + " video file?..\n")
                        .setPositiveButton("Delete", new DeleteClickListener(adapter, position, file))
                        .setNegativeButton("Cancel", new CancelDialogListener(adapter));
                    builder.show();
                    return true;
                } else if (item.getItemId() == R.id.share) {
                    String str = adapter.items.get(position).path;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Name of file ");
                    sb.append(adapter.items.get(position).name);
                    Utility.video_share(adapter.activity, sb.toString(), str);
                    return true;
                } else if (item.getItemId() != R.id.edit) {
                    return false;
                } else {
                    adapter.startVideoActivity(position);
                    return true;
                }
            }

        });
        popupMenu.show();
    }
}
