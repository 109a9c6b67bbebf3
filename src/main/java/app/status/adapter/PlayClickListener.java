/*
 * Thumbnail click handler that logs the item's path and opens the video through the adapter. Both
 * branches of the online check call startVideoActivity with the same position, so connectivity
 * does not change the outcome.
 */
package app.status.adapter;

import android.util.Log;
import android.view.View;

import app.model.StatusItem;
import app.utils.NetworkUtils;

public class PlayClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final StatusItem item;
    public final int position;

    public PlayClickListener(StatusAdapter adapter, StatusItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d("ORANGE1", "onBindViewHolder: "+item.path);
        if (!NetworkUtils.isOnline(adapter.context)) {
            adapter.startVideoActivity(position);
        }
        else {

            adapter.startVideoActivity(position);
        }
    }
}
