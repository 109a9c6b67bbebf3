package com.videoapp.editor.core.timeline;

import c.g.b.a.i1;

/**
 * Hands the timeline's drags to the players: the video and the picked music that plays with it.
 */
public class TimelineController {
    public i1 player;
    public i1 secondaryPlayer;
    public boolean wasPlaying;

    /**
     * Both players are stored as given. The fields are not final, so either may be replaced later.
     */
    public TimelineController(i1 player, i1 secondaryPlayer) {
        this.player = player;
        this.secondaryPlayer = secondaryPlayer;
    }
}
