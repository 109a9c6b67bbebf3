package com.videoapp.editor.core.listener;

import android.view.View;
import android.view.ViewGroup;

import com.buntytech.videoeditor.glitchvideoeditor.livevideoeffects.glitcheffects.R;
import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;
import com.videoapp.editor.core.model.FilterSegment;

/**
 * A tap on a filter button starts recording that filter from the playhead while the video plays;
 * the next tap on any filter button ends it and keeps the recorded span on the timeline.
 */
public class FilterClickListener implements View.OnClickListener {
    public final VideoMainActivity activity;
    public final int filterIndex;

    public FilterClickListener(VideoMainActivity activity, int filterIndex) {
        this.activity = activity;
        this.filterIndex = filterIndex;
    }

    @Override
    public void onClick(View v) {
        FilterSegment temp = activity.filterUsedTemp;
        if (activity.paused) {
            // A copy of temp is stored, so later changes to temp leave the saved span unchanged.
            activity.filterUsedList.add(new FilterSegment(temp.startTime, temp.endTime, temp.mode));
            activity.paused = false;
            ViewGroup buttons = (ViewGroup) v.getParent();
            // Every sibling's marker is hidden, since the recording may have started from another
            // button.
            for (int i = 0; i < buttons.getChildCount(); i++) {
                buttons.getChildAt(i).findViewById(R.id.clickbtn).setVisibility(View.GONE);
            }
            return;
        }
        activity.ratioMode = filterIndex;
        long now = activity.player.getCurrentPosition();
        // Both ends start at the playhead, so the span is empty until endTime moves.
        temp.startTime = now;
        temp.endTime = now;
        temp.mode = filterIndex;
        temp.colorIndex = filterIndex;
        activity.paused = true;
        v.findViewById(R.id.clickbtn).setVisibility(View.VISIBLE);
        activity.startPlayers();
    }
}
