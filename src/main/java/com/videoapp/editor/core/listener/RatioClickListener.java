/*
 * One listener per ratio button: each holds the shared ratios array and its own index, and a tap
 * passes that entry to the activity.
 */
package com.videoapp.editor.core.listener;

import android.view.View;

import com.syrovan.glitchvideo.glitchvideomaker.activity.VideoMainActivity;
import com.videoapp.editor.core.model.AspectRatio;

/**
 * Applies the ratio of the tapped ratio button.
 */
public class RatioClickListener implements View.OnClickListener {
    public final VideoMainActivity activity;
    public final AspectRatio[] ratios;
    public final int index;

    public RatioClickListener(VideoMainActivity activity, AspectRatio[] ratios, int index) {
        this.activity = activity;
        this.ratios = ratios;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is read at tap time and must lie within ratios; an index of 2 applies
        // ratios[2].
        activity.applyRatio(ratios[index]);
    }
}
