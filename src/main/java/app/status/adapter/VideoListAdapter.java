/*
 * RecyclerView adapter for VideoItem rows. Each card shows the item's duration text and a Glide
 * thumbnail from its path, and a tap opens VideoMainActivity with that path through openActivity.
 * Like StatusAdapter, it registers one connectivity receiver from the first view holder created
 * while offline. onCreateViewHolder casts context to Activity, so the adapter must be given an
 * Activity.
 */
package app.status.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoItem;
import app.utils.NetworkUtils;

import com.bumptech.glide.Glide;
import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Stored as given, not copied; entries are read by position both at bind time and at click
     * time.
     */
    public List<VideoItem> items;
    public VideoNetworkReceiver receiver;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView durationView;
        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.cardItem);
            thumbnail = view.findViewById(R.id.ivVideoItem);
            durationView = view.findViewById(R.id.ivduration);

        }
    }

    public VideoListAdapter(Context context , List<VideoItem> items) {
        this.context = context;
        this.items = items;
        
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        VideoItem item = items.get(position);
        videoViewHolder.durationView.setText(item.duration);
        // Log.e throws NullPointerException on a null message, so duration must be non-null here
        // even though setText above accepts null.
        Log.e("duration", item.duration);

        // A new listener per bind captures this bind's position, and openActivity looks the item
        // up with it when clicked.
        videoViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches call openActivity the same way, so the online check does not
                // change the result.
                if (!NetworkUtils.isOnline(context)) {
                    openActivity(context, VideoMainActivity.class, position);
                } else {
                    openActivity(context, VideoMainActivity.class, position);
                }
            }
        });
        // The thumbnail is loaded from the item's file path.
        Glide.with(context).load(items.get(position).path).into(videoViewHolder.thumbnail);
   
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_list_item, parent, false);
        // This cast throws ClassCastException unless the context given to the constructor is an
        // Activity.
        Intent intent = ((Activity) context).getIntent();
        if (intent != null) {
            intent.getIntExtra("requestVideo", 0);
        }
        // While offline, the first view holder registers the adapter's one receiver, and exceptions
        // from registration are ignored. The screen unregisters it when it is destroyed.
        if (receiver == null && !NetworkUtils.isOnline(context)) {
             Context registerReceiver = context;
            try {
                // receiver is set before registerReceiver, so even a failed registration counts
                // and later holders do not try again.
                receiver = new VideoNetworkReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
             registerReceiver.registerReceiver(receiver, intentFilter);
            } catch (Exception e){}
        }
        return new VideoViewHolder(inflate);
    }

    /**
     * Only delegates to the superclass; the screen unregisters the receiver.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * The Intent is built with the context argument but started through this.context; the click
     * handler passes the same field for both.
     */
    public void openActivity(Context context, Class<?> cls, int position) {
        Intent intent = new Intent(context, cls);
        // The uri extra carries the item's path as a String, not a Uri object.
        intent.putExtra("uri", items.get(position).path);
        // An existing instance of the target is brought forward and the activities above it are
        // finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.context.startActivity(intent);
    }

    public class VideoNetworkReceiver extends BroadcastReceiver {
        public boolean firstCall = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (firstCall) {
                firstCall = false;
            }
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                    );

            // getNetworkInfo returns null when the device lacks that network type, which counts as
            // unavailable; either wifi or mobile being available passes the check.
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
