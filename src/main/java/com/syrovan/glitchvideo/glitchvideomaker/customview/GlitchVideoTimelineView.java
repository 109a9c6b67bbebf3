/*
 * Draws a scrolling editing timeline and turns horizontal drags into scrolling or trimming. The
 * window is visibleDuration wide and centred on currentTime, so the red line at viewWidth / 2
 * marks currentTime, and each x position is (time - (currentTime - visibleDuration / 2)) divided
 * by the time per pixel. onDraw paints, in order, the clips, the filter bars, the ruler band, the
 * centre line and the ticks, so later layers cover earlier ones. ACTION_DOWN picks a DragState
 * from the handle rects the last onDraw stored, dragTo changes currentTime or the first clip's
 * trims, and finishDrag hands currentTime to the callback's players. onSizeChanged must run before
 * drawing, since all coordinates use viewWidth and viewHeight.
 */
package com.syrovan.glitchvideo.glitchvideomaker.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import c.g.b.a.i1;
import com.videoapp.editor.core.model.FilterSegment;
import com.videoapp.editor.core.model.MediaClip;
import com.videoapp.editor.core.timeline.TimelineController;
import core.video.player.colors.FilterColors;

import java.util.ArrayList;
import java.util.List;

public class GlitchVideoTimelineView
        extends SurfaceView {
    /**
     * Chosen on each ACTION_DOWN and read by dragTo; SCROLL is both the default and the fallback
     * when no handle is hit.
     */
    public DragState dragState = DragState.SCROLL;
    /**
     * Snapshots taken on ACTION_DOWN, currentTime and the first clip's trimStart or trimEnd, so
     * each move adds the whole offset since the press to a fixed base instead of summing per-event
     * deltas.
     */
    public long dragStartTime, dragStartTrim;
    /**
     * Tick spacing in the same units as clip times; a tick whose time divides evenly by
     * majorTickInterval is drawn wider and labelled with t / 1000.
     */
    public int majorTickInterval = 10000,
            minorTickInterval = 2000;
    /**
     * Hit areas of the first clip's two handles, written by onDraw in TRIM mode and tested by
     * onTouchEvent.
     */
    public Rect trimStartRect, trimEndRect;
    /**
     * Time span shown across the full width; 60000 over a 1200 px view gives 50 time units per
     * pixel.
     */
    public int visibleDuration = 60000;
    public long currentTime = 0;
    public int viewWidth, viewHeight;
    public List<FilterSegment> filterUsedList = new ArrayList<>();
    public FilterSegment filterUsedTemp;
    public List<MediaClip> mediaList = new ArrayList<>();
    public TimelineController callback;
    public PointF touchDownPoint;
    public EditMode mode = EditMode.TRIM;

    /**
     * The constructor's int is ignored; dragTo only compares the constants.
     */
    public enum DragState {
        TRIMSTART(0), TRIMEND(0), SCROLL(1);

        DragState(int value) {}
    }

    public GlitchVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceView skips onDraw by default; clearing willNotDraw lets the timeline be painted
        // on the view itself.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // index counts every clip, visible or not, so the trim handles below appear only when
        // mediaList.get(0) itself is on screen.
        int index = 0;
        Rect pTrimRect, pContentRect;
        for (MediaClip item : mediaList) {
            long timelineStartTime = currentTime - visibleDuration / 2;
            long timelineEndTime = currentTime + visibleDuration / 2;
            // A clip is drawn when it overlaps the window: it starts before the window end and its
            // trim end lies after the window start.
            if (item.startTime < timelineEndTime && item.startTime + item.trimEnd > timelineStartTime) {
                // Offsets from the window start. Example: currentTime 30000 and visibleDuration
                // 60000 give a window start of 0, so a clip at 10000 with trimStart 2000 has
                // xStartTime 12000.
                long xStartTime = item.startTime + item.trimStart - (currentTime - (long) visibleDuration / 2);
                long xEndTime = item.startTime + item.trimEnd - (currentTime - (long) visibleDuration / 2);
                long xStartTimeNonTrimmed = item.startTime - (currentTime - (long) visibleDuration / 2);
                long xEndTimeNonTrimmed = item.startTime + item.length - (currentTime - (long) visibleDuration / 2);
                // Time per pixel; with viewWidth 1200 the example gets 50 per pixel, so xStart is
                // 12000 / 50 = 240. Despite their names, xStartTrimmed and xEndTrimmed hold the
                // untrimmed clip edges.
                float visibleDurationPerView = visibleDuration / (float) viewWidth;
                int xStart = (int) (xStartTime / visibleDurationPerView), xEnd = (int) (xEndTime / visibleDurationPerView), xStartTrimmed = (int) (xStartTimeNonTrimmed / visibleDurationPerView), xEndTrimmed = (int) (xEndTimeNonTrimmed / visibleDurationPerView);
                // Both rects share the band from 25% to 75% of the height; pContentRect spans only
                // the kept part, pTrimRect the whole clip.
                pContentRect = new Rect(xStart, (int) (viewHeight * 0.25), xEnd,
                        (int) (viewHeight * 0.25) + viewHeight / 2);
                pTrimRect = new Rect(xStartTrimmed,
                        (int) (viewHeight * 0.25), xEndTrimmed,
                        (int) (viewHeight * 0.25) + viewHeight / 2);

                // The thumbnail must be non-null, since both branches read its width and height.
                Bitmap thumb = item.thumbnail;

                // In TRIM mode the whole thumbnail is stretched over the untrimmed length, so the
                // cut parts stay visible under the overlays.
                if(mode==EditMode.TRIM) {
                    Rect sRect = new Rect(0, 0, thumb.getWidth(), thumb.getHeight());
                    canvas.drawBitmap(thumb, sRect, pTrimRect, null);
                    // These two dark overlays cover the parts removed by trimStart and trimEnd,
                    // over the same band as the thumbnail.
                    fillRect(canvas, new Rect(xStartTrimmed, pTrimRect.top, xStart, pTrimRect.bottom), Color.argb(200, 0, 0, 0));
                    fillRect(canvas, new Rect(xEnd, pTrimRect.top, xEndTrimmed, pTrimRect.bottom), Color.argb(200, 0, 0, 0));
                } else {
                    // Otherwise the bitmap is cropped in proportion to the trims and fitted into
                    // the kept span. Example: length 10000, trimStart 2000, trimEnd 8000 and a 500
                    // px thumbnail give ptStart 100 and ptEnd 100, so source columns 100 to 400
                    // are drawn.
                    int ptStart = (int) ((float) item.trimStart / (float) item.length * thumb.getWidth());
                    int ptEnd = (int) ((float) (item.length - item.trimEnd) / (float) item.length * thumb.getWidth());
                    Rect sRect2 = new Rect(0 + ptStart, 0, thumb.getWidth() - ptEnd, thumb.getHeight());
                    canvas.drawBitmap(thumb, sRect2, pContentRect, null);
                }

                // trim handles are drawn for the first item only
                if (mode == EditMode.TRIM && index == 0) {
                    timelineStartTime = currentTime - visibleDuration / 2;
                    visibleDurationPerView = visibleDuration / (float) viewWidth;
                    xStartTime = item.startTime + item.trimStart - (timelineStartTime);
                    xStart = (int) (xStartTime / visibleDurationPerView);
                    // Each handle is a yellow bar 2% of the height wide just outside the kept
                    // span, plus a circle of radius 7%. Its touch rect reaches 20% of the height
                    // to each side of the edge; with viewHeight 200 that is 40 px each way around
                    // a 4 px bar.
                    Rect lTrimHandleRect = new Rect(xStart - (int) (viewHeight * 0.02), (int) (viewHeight * 0.22),
                            xStart, (int) (viewHeight * 0.22) + (int) (viewHeight * 0.56));
                    // Stored for onTouchEvent; while the first clip is off screen the rect keeps
                    // its value from the last frame that drew it.
                    trimStartRect = new Rect(xStart - (int) (viewHeight * 0.2), (int) (viewHeight * 0.22),
                            xStart + (int) (viewHeight * 0.2), (int) (viewHeight * 0.22) + (int) (viewHeight * 0.56));
                    fillRect(canvas, lTrimHandleRect, Color.YELLOW);
                    Paint pp = new Paint();
                    pp.setStyle(Paint.Style.FILL);
                    pp.setColor(Color.YELLOW);
                    canvas.drawCircle((int) (xStart - (int) (viewHeight * 0.02) + viewHeight * 0.005),
                            (int) (viewHeight * 0.22) + (int) (viewHeight * 0.25), (int) (viewHeight * 0.07), pp);

                    // The end handle mirrors the start one, with its bar just right of xEnd.
                    xEndTime = item.startTime + item.trimEnd - (timelineStartTime);
                    xEnd = (int) (xEndTime / visibleDurationPerView);
                    Rect rTrimHandleRect = new Rect(xEnd, (int) (viewHeight * 0.22),
                            xEnd + (int) (viewHeight * 0.02), (int) (viewHeight * 0.22) + (int) (viewHeight * 0.56));
                    trimEndRect = new Rect(xEnd - (int) (viewHeight * 0.2), (int) (viewHeight * 0.22),
                            xEnd + (int) (viewHeight * 0.2), (int) (viewHeight * 0.22) + (int) (viewHeight * 0.56));
                    fillRect(canvas, rTrimHandleRect, Color.YELLOW);
                    Paint pp2 = new Paint();
                    pp2.setStyle(Paint.Style.FILL);
                    pp2.setColor(Color.YELLOW);
                    canvas.drawCircle((int) (xEnd + viewHeight * 0.005),
                            (int) (viewHeight * 0.22) + (int) (viewHeight * 0.25), (int) (viewHeight * 0.07), pp2);
                }
            }
            index++;
        }

        // Filter bars use the window start computed here; the pending filterUsedTemp is drawn last
        // so it lies on top of the saved segments.
        long timelineStartTime = currentTime - visibleDuration / 2;
        for(FilterSegment seg : filterUsedList) {
            drawSegment(canvas, timelineStartTime, seg);
        }
        if (filterUsedTemp != null) {
            drawSegment(canvas, timelineStartTime, filterUsedTemp);
        }

        // The white ruler band is painted after the clips and bars, so it covers anything reaching
        // into the top 20%; the 2 px red playhead follows at the exact centre, where currentTime
        // falls.
        fillRect(canvas, new Rect(0, 0, viewWidth, (int) (viewHeight * 0.2)), Color.argb(255, 255, 255, 255));
        fillRect(canvas, new Rect(viewWidth / 2, 0, viewWidth / 2 + 2, viewHeight), Color.RED);


        timelineStartTime = currentTime - visibleDuration / 2;
        float visibleDurationPerView = visibleDuration / (float) viewWidth;
        // Rounds the window start down to a minor tick. Example: currentTime 45000 gives a start
        // of 15000; 15000 % 2000 is 1000, so firstTick is 14000.
        long firstTick = timelineStartTime - ((timelineStartTime % minorTickInterval) % minorTickInterval);
        // One minor interval past firstTick + visibleDuration, so the example loop stops at 76000
        // and ticks cover the whole width.
        long timelineEndTime = firstTick + (long) visibleDuration + (long) minorTickInterval;

        for (long t = firstTick; t <= timelineEndTime; t = t + (long) minorTickInterval) {
            int leftOfRect = (int) ((t - timelineStartTime) / visibleDurationPerView);
            // Major ticks are 4 px wide with a label at 10% of the height, e.g. t = 20000 is
            // labelled 20; minor ticks are 2 px wide, both spanning 15% to 20%.
            if (t % majorTickInterval == 0) {//major
                Rect tickRect = new Rect(leftOfRect, (int) (viewHeight * 0.15),
                        leftOfRect + 4, (int) (viewHeight * 0.2));
                fillRect(canvas, tickRect, Color.GRAY);
                String label = "" + (t / 1000);
                int textY = (int) (viewHeight * 0.1);
                Paint p1 = new Paint();
                p1.setColor(Color.GRAY);
                p1.setTextSize(12);
                canvas.drawText(label, leftOfRect, textY, p1);
            } else {
                Rect tickRect = new Rect(leftOfRect, (int) (viewHeight * 0.15), leftOfRect + 2, (int) (viewHeight * 0.2));
                fillRect(canvas, tickRect, Color.GRAY);
            }
        }
    }

    /**
     * Uses the same time-to-pixel mapping as the clips, with the window start passed in, and fills
     * a bar between 85% and 95% of the height.
     */
    public final void drawSegment(Canvas canvas, long timelineStartTime, FilterSegment seg) {
        long xStartTime = seg.startTime - timelineStartTime;
        long xEndTime = seg.endTime - timelineStartTime;
        float visibleDurationPerView = visibleDuration / (float) viewWidth;
        int xStart = (int) (xStartTime / visibleDurationPerView), xEnd = (int) (xEndTime / visibleDurationPerView);
        Rect pTrimRect = new Rect(xStart,
                (int) (viewHeight * 0.85), xEnd,
                (int) (viewHeight * 0.95f));
        // colorIndex must index FilterColors.colors, and that entry must be a string
        // Color.parseColor accepts, or this throws.
        fillRect(canvas, pTrimRect, Color.parseColor(FilterColors.colors[seg.colorIndex]));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float lX = event.getX();
        float lY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint = new PointF(lX, lY);
                // Each press starts as a scroll; a handle hit then replaces it.
                dragState = DragState.SCROLL;
                if (mode == EditMode.TRIM) {
                    // trimStartRect and trimEndRect are only assigned while onDraw runs in TRIM
                    // mode with at least one visible item; until then a touch scrolls.
                    if (trimStartRect != null && trimStartRect.contains((int) lX, (int) lY)) {
                        // The start handle is tested first, so where both touch rects overlap, as
                        // with a very short kept span, the press drags the start.
                        dragState = DragState.TRIMSTART;
                        dragStartTrim = mediaList.get(0).trimStart;
                    } else if (trimEndRect != null && trimEndRect.contains((int) lX, (int) lY)) {
                        dragState = DragState.TRIMEND;
                        dragStartTrim = mediaList.get(0).trimEnd;
                    }
                }
                // Recorded on every press, so a scroll is measured from the time shown when the
                // finger went down.
                dragStartTime = currentTime;
                // The callback must be a TimelineController, or this cast throws.
                TimelineController controller = callback;
                // callback must be set through setCallback before the first touch, as it is used
                // without a check. The result of player.a() is saved in wasPlaying before x(false)
                // is called on the player and on the secondary player if present; finishDrag reads
                // the flag.
                controller.wasPlaying = controller.player.a();
                controller.player.x(false);
                i1 secondaryPlayer = controller.secondaryPlayer;
                if (secondaryPlayer != null) {
                    secondaryPlayer.x(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(lX);
                break;
            case MotionEvent.ACTION_UP:
            // UP and CANCEL both finish the drag, so an interrupted gesture still passes
            // currentTime to the players.
            case MotionEvent.ACTION_CANCEL:
                finishDrag();
                break;
        }
        return true;
    }

    public void finishDrag() {
        TimelineController controller = callback;
        i1 player = controller.player;
        // Both players receive currentTime through d, with the first argument taken from their own
        // l(), even when the drag only changed a trim.
        player.d(player.l(), currentTime);
        i1 secondaryPlayer = controller.secondaryPlayer;
        if (secondaryPlayer != null) {
            secondaryPlayer.d(secondaryPlayer.l(), currentTime);
        }
        // x(true) is called only when wasPlaying was set on the matching ACTION_DOWN.
        if (controller.wasPlaying) {
            controller.player.x(true);
            i1 resumedPlayer = controller.secondaryPlayer;
            if (resumedPlayer != null) {
                resumedPlayer.x(true);
            }
        }
    }

    public void dragTo(float lX) {
        if (dragState == DragState.SCROLL) {
            // Dragging right moves to earlier times. Example: 50 per pixel and a 100 px drag to
            // the right give dragStartTime - 5000, clamped to no less than 0.
            currentTime = dragStartTime - (long) (visibleDuration / ((float) viewWidth) * (lX - touchDownPoint.x));
            if (currentTime < 0) {
                currentTime = 0;
            }
        } else if (dragState == DragState.TRIMSTART) {
            // Trims move the other way: dragging right increases them, by the same time per pixel.
            long trimStart = dragStartTrim + (long) (visibleDuration / ((float) viewWidth) * (lX - touchDownPoint.x));
            // The start stays between 0 and the trim end.
            if (trimStart < 0) {
                trimStart = 0;
            }
            if (trimStart > mediaList.get(0).trimEnd) {
                trimStart = mediaList.get(0).trimEnd;
            }
            // Writes into the MediaClip held in the list, which setMediaList keeps by reference,
            // so the caller's clip sees the new trim.
            mediaList.get(0).trimStart = trimStart;
        } else if (dragState == DragState.TRIMEND) {
            long trimEnd = dragStartTrim + (long) (visibleDuration / ((float) viewWidth) * (lX - touchDownPoint.x));
            // The end stays between the trim start and the clip length.
            if (trimEnd > mediaList.get(0).length) {
                trimEnd = mediaList.get(0).length;
            }
            // The lower bound is applied after the length cap, so if trimStart exceeds length the
            // result equals trimStart.
            if (trimEnd < mediaList.get(0).trimStart) {
                trimEnd = mediaList.get(0).trimStart;
            }
            mediaList.get(0).trimEnd = trimEnd;
        }
    }

    public final void fillRect(Canvas c, Rect r, int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        c.drawRect(r, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // These sizes drive every coordinate in onDraw and the time per pixel in dragTo.
        viewWidth = width;
        viewHeight = height;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setCallback(TimelineController callback) {
        this.callback = callback;
    }

    public void setMediaList(List<MediaClip> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMode(EditMode mode) {
        this.mode = mode;
    }

    public EditMode getMode() {
        return mode;
    }

    public void setFilterUsedList(List<FilterSegment> list) {
        this.filterUsedList = list;
    }

    public void setFilterUsedTemp(FilterSegment seg) {
        this.filterUsedTemp = seg;
    }

    /**
     * Only TRIM enables handle drawing, handle hit tests and full-thumbnail drawing; every other
     * mode draws the cropped thumbnail. The int argument is accepted and discarded.
     */
    public enum EditMode {
        EFFECT(0), FILTER(1), TRIM(2), MUSIC(3);

        EditMode(int value) {}
    }
}
