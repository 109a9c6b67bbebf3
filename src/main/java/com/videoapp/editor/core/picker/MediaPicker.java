/*
 * Builds its list once, in the constructor, by querying the external audio store sorted by
 * date_added descending. Binding a row wires two separate callbacks: the play icon goes to the
 * MediaSelectListener together with the icon view, and a tap on the rest of the row goes to the
 * DownloadListener. One object must implement both interfaces, as the constructor's type bound
 * requires, and it is stored in both fields.
 */
package com.videoapp.editor.core.picker;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.videoapp.editor.core.listener.DownloadListener;
import com.videoapp.editor.core.listener.MediaSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The music panel's list: the device's audio files, newest first, each a row with its title and
 * a play/pause icon.
 */
public class MediaPicker extends RecyclerView.Adapter<MediaPicker.RowHolder> {
    public final List<MediaItem> items = new ArrayList<>();
    public final MediaSelectListener selectListener;
    public final DownloadListener downloadListener;

    public <T extends MediaSelectListener & DownloadListener> MediaPicker(Activity activity, T listener) {
        selectListener = listener;
        downloadListener = listener;
        // Column 0 is the file path and column 1 the title, as the video list reads its videos.
        Cursor query = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "title"}, null, null, "date_added DESC");
        // A null cursor leaves the list empty; otherwise the cursor is closed once every row has
        // been read.
        if (query != null) {
            while (query.moveToNext()) {
                // Each row becomes one item; the path is parsed as a Uri, so a plain path such as
                // /storage/x.mp3 gives a Uri with no scheme.
                items.add(new MediaItem(Uri.parse(query.getString(0)), query.getString(1)));
            }
            query.close();
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        MediaItem item = items.get(position);
        holder.title.setText(item.title);
        // Rows are recycled, so the icon is reset to play on every bind; a reused row would
        // otherwise keep the image another item left on it.
        holder.play.setImageResource(R.drawable.ic_play);
        holder.play.setOnClickListener(v -> selectListener.onMediaSelected(item, holder.play));
        // Both lambdas capture this position's item, so they are set again each time the holder is
        // bound to a new position.
        holder.itemView.setOnClickListener(v -> downloadListener.onDownloadFinished(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One audio file: its path as a Uri and its title.
     */
    public static class MediaItem {
        public final Uri uri;
        public final String title;

        public MediaItem(Uri uri, String title) {
            this.uri = uri;
            this.title = title;
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView play;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.audioTitle);
            play = view.findViewById(R.id.audioPlay);
        }
    }
}
