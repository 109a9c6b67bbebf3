/*
 * RecyclerView adapter listing StatusItem videos. Each row shows the name and a Glide thumbnail
 * from the file path, a thumbnail tap plays the video, and the more button opens
 * MenuClickListener's popup. The list sits in a static field, so every instance and listener sees
 * the list from the latest constructor call. startVideoActivity launches VideoPlayActivity for
 * both listeners. A connectivity receiver is registered when the first view holder is created
 * while offline.
 */
package app.status.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.StatusItem;
import app.utils.NetworkUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public Context context;
    /**
     * Overwritten by each onBindViewHolder call, so currentItem and currentPath hold the last row
     * bound, not a selected row.
     */
    public StatusItem currentItem;
    /**
     * Static, so constructing a second adapter replaces the list seen by all adapters and by
     * listeners that read adapter.items.
     */
    public static ArrayList<StatusItem> items;
    public StatusNetworkReceiver receiver;
    public String currentPath;

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView moreButton;
        public ImageView thumbnail;
        public TextView titleView;

        public StatusViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imgStatusThumbItemList);
            moreButton = itemView.findViewById(R.id.more);
            titleView = itemView.findViewById(R.id.tvStatusTitleItemList);
            RelativeLayout linear = itemView.findViewById(R.id.linear_main);

        }
    }

    public StatusAdapter(Context context , ArrayList<StatusItem> items , FragmentActivity activity) {
        this.context = context;
        // Assigned through the class name and stored as given, not copied, so the caller's later
        // changes show up here once the adapter is notified.
        StatusAdapter.items = items;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        // The item is handed to PlayClickListener now, so each row's listener keeps its own item
        // even though currentItem moves on.
        currentItem = items.get(position);
        String str = currentItem.name;
        currentPath = currentItem.path;
        statusViewHolder.titleView.setText(currentItem.name);
        RequestManager with = Glide.with(activity);
        // Glide.with(activity) ties the thumbnail request to the activity's lifecycle, and the
        // image comes from a file URI of the path.
        with.load(Uri.fromFile(new File(currentItem.path))).into(statusViewHolder.thumbnail);
        // New listeners are set on every bind, replacing those of a recycled holder so clicks use
        // the current position.
        statusViewHolder.thumbnail.setOnClickListener(new PlayClickListener(this, currentItem,position ));
        statusViewHolder.moreButton.setOnClickListener(new MenuClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When offline, the first view holder registers the adapter's one connectivity receiver;
        // failures are swallowed. The screen unregisters it when it pauses.
        if (receiver == null && !NetworkUtils.isOnline(context)) {
           // receiver is assigned before registerReceiver, so a failed registration still leaves
           // it non-null and no later holder tries again.
           Context registerReceiver = context;
            try {
                receiver = new StatusNetworkReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                registerReceiver.registerReceiver(receiver, intentFilter);
            }catch (Exception e){}
        }
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_status_adapter,parent, false));

    }

    /**
     * The path is read from the static list at click time, with an int extra key of 1. Starting
     * through activity means no FLAG_ACTIVITY_NEW_TASK is needed even if context is not an
     * Activity.
     */
    public void startVideoActivity(int position) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("pathVideo", items.get(position).path);
        intent.putExtra("key",1);
        activity.startActivity(intent);
    }



    /**
     * An inner class, so while registered it holds a reference to this adapter.
     */
    public class StatusNetworkReceiver extends BroadcastReceiver {
        public boolean initialized = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (initialized) {
                initialized = false;
            }
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                    );

            // getNetworkInfo returns null when the device has no such network type, which is
            // treated as unavailable; either wifi or mobile being available passes the test below.
            NetworkInfo networkInfo =
                    connectivityManager.getNetworkInfo(
                            ConnectivityManager.TYPE_WIFI
                    );

            NetworkInfo mobileInfo =
                    connectivityManager.getNetworkInfo(
                            ConnectivityManager.TYPE_MOBILE
                    );

            if ((networkInfo != null && networkInfo.isAvailable())
                    || (mobileInfo != null && mobileInfo.isAvailable())) {
                // network connected
                if (NetworkUtils.isOnline(context)) {
                }
            }
        }
    }


}
