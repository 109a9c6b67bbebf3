// Stand-in for ExoPlayer 2.12.0: SimpleExoPlayer (i1) and its Builder (b_2), handing playback on to android.media.MediaPlayer.
package c.g.b.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import c.g.b.a.b2.r;
import c.g.b.a.o1.o;
import c.g.b.a.v1.d0;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Plays one source through a MediaPlayer. The state is c_4.x.e (1 idle, 3 ready, 4 ended); the
 * play flag is kept and applied once a source is ready. All times are milliseconds.
 */
public class i1 implements a0 {
    public final Context context;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final h0 c_4 = new h0();
    public final y m_2 = new y();
    public final j1 o = new j1();
    public final l1 p = new l1();
    public final m1 q_2 = new m1();
    public final z n_2 = new z();
    public final CopyOnWriteArraySet<o> f = new CopyOnWriteArraySet<>();
    public float A = 1f;
    public Surface r;
    public boolean s;
    public boolean E;
    public List C = Collections.emptyList();
    public boolean playWhenReady;

    public i1(Context context) {
        this.context = context;
        mediaPlayer.setOnCompletionListener(mp -> c_4.x = c_4.x.g(4));
    }

    /** Sets the source and prepares it; a source that cannot be read leaves the player idle. */
    public void u(d0 source) {
        mediaPlayer.reset();
        c_4.x = c_4.x.g(1);
        try {
            mediaPlayer.setDataSource(context, source.uri);
            mediaPlayer.setSurface(r);
            // Prepares synchronously and never enters buffering (2), unlike ExoPlayer.
            mediaPlayer.prepare();
        } catch (IOException e) {
            // Only logged; ExoPlayer reports source errors to its listeners.
            Log.e("ExoPlayerImplInternal", "Source error", e);
            return;
        }
        c_4.x = c_4.x.g(3);
        x(playWhenReady);
    }

    public void x(boolean play) {
        playWhenReady = play;
        if (f() != 3) {
            return;
        }
        if (play) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean m() {
        return playWhenReady;
    }

    public boolean a() {
        return f() == 3 && playWhenReady;
    }

    @Override
    public void n(long positionMs) {
        d(l(), positionMs);
    }

    /** Seeks exactly; a seek after the end makes the player ready again. */
    public void d(int windowIndex, long positionMs) {
        if (f() == 1) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            mediaPlayer.seekTo(positionMs, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo((int) positionMs);
        }
        if (f() == 4) {
            c_4.x = c_4.x.g(3);
            x(playWhenReady);
        }
    }

    public long b() {
        return getCurrentPosition();
    }

    public long getCurrentPosition() {
        return f() == 1 ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int f() {
        return c_4.x.e;
    }

    public int l() {
        return 0;
    }

    public void p(r videoListener) {
        // Rotation and pixel ratio stay fixed at 0 and 1.
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> videoListener.a(width, height, 0, 1f));
    }

    public void setVideoSurface(Surface surface) {
        r = surface;
        mediaPlayer.setSurface(surface);
    }

    /** Sends a message to the renderers of a track type; audio (1) takes volume (2). */
    public void w(int trackType, int messageType, Object payload) {
        if (trackType == 1 && messageType == 2) {
            float volume = (Float) payload;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** ExoPlayer only warns when called off its thread; this stand-in may be called on any. */
    public void B() {
    }

    /** Releases the MediaPlayer; the player is not used after this. */
    public void v() {
        mediaPlayer.release();
    }

    /** Builds a player. */
    public static final class b_2 {
        public final Context context;

        public b_2(Context context) {
            this.context = context;
        }

        public i1 a() {
            return new i1(context);
        }
    }
}
