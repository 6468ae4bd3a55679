/*
 * Draws a video seek bar and handles seeking on it. It draws a track, a buffered segment, a played
 * segment, round mark dots and a handle. Each is placed by mapping times in 0..videoLength to x
 * positions within the padded bounds. Touch events reach GestureHelper only while videoLength is
 * positive. A tap on the bar either reports the nearest mark within touchSlop, or seeks there and
 * commits. A drag that begins near the handle moves it, previews, reports each step and commits on
 * release. While dragging, setCurrent is ignored so playback updates do not move the handle under
 * the finger.
 */
package com.alrolia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrolia.extensions.ConvertKt;
import com.alrolia.utils.GestureHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess, unused")
public class VideoSeekView extends View{

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Mark> marks = new ArrayList<>();
    /**
     * Padded content area, filled in onSizeChanged; all time and position conversions and hit
     * tests use it.
     */
    private final RectF bounds;
    private long videoLength;
    private long playPosition;
    private long buffering;
    private RectF trackRect = new RectF();
    /**
     * True from grabbing the handle until release; it blocks setCurrent and decides whether scroll
     * steps are consumed.
     */
    private boolean dragging;
    private OnCurrentChangeListener currentChangeListener;
    private int barHeight;
    private int trackColor;
    private int bufferColor;
    private int playedColor;
    private int handleColor;
    private int handleWidth;
    private int markWidth;
    private int markColor;
    private OnMarkClickListener markClickListener;
    /**
     * Hit radius in pixels shared by the bar, handle and mark hit tests.
     */
    private float touchSlop;
    private OnCurrentDraggingListener draggingListener;

    private GestureHelper gestureHelper;

    public VideoSeekView(Context context){
        this(context, null);
    }

    @SuppressWarnings("unused")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // With no video length, touches are ignored and never reach the helper. This also keeps
        // timeToPosition from dividing by zero.
        return videoLength > 0 && gestureHelper.onTouchEvent(event);
    }

    @NonNull
    private GestureHelper createGestureHelper(Context context){
        return new GestureHelper(context, new GestureHelper.Listener(){
            // Gap between the handle and the finger at grab time, kept so the handle does not jump
            // under the finger. Handle at 200 with the finger at 190 gives 10, and a finger later
            // at 250 puts the handle at 260.
            private float grabTouchOffset;

            @Override
            public void onScrollStart(MotionEvent e1, MotionEvent e2){
                // A drag grabs the handle only if it starts on the bar within touchSlop of the
                // handle's x. Otherwise dragging stays false and the scroll is not consumed.
                if(isPointOnBar(e1.getX(), e1.getY())){
                    float handleX = timeToPosition(playPosition);
                    if(Math.abs(handleX - e1.getX()) <= touchSlop){
                        grabTouchOffset = timeToPosition(playPosition) - e2.getX();
                        dragging = true;

                        if(currentChangeListener != null){
                            float newPosition = e2.getX() + grabTouchOffset;
                            long newTimePosition = positionToTime(newPosition);

                            currentChangeListener.onCurrentPreview(newTimePosition);
                        }
                    }
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e){
                if(isPointOnBar(e.getX(), e.getY())){
                    // A mark hit takes priority and consumes the tap without seeking.
                    if(markClickListener != null && !marks.isEmpty()){
                        Mark pointedMark = findMarkAt(e.getX());
                        if(pointedMark != null){
                            markClickListener.onMarkClick(pointedMark);

                            invalidate();

                            return true;
                        }
                    }

                    // Otherwise the tap seeks directly; positionToTime clamps the result to
                    // 0..videoLength.
                    long clickPosition = positionToTime(e.getX());

                    setPlayPositionInner(clickPosition);

                    if(currentChangeListener != null){
                        currentChangeListener.onCurrentCommit(clickPosition);
                    }

                    return true;
                }

                return false;
            }

            @Override
            public boolean onScrollStep(MotionEvent e1, MotionEvent lastE2, MotionEvent e2,
                                        float distanceX, float distanceY){
                // Each step reports through draggingListener only; the change listener hears only
                // the preview and the final commit.
                if(dragging){
                    float newPosition = e2.getX() + grabTouchOffset;
                    long newTimePosition = positionToTime(newPosition);

                    setPlayPositionInner(newTimePosition);

                    if(draggingListener != null){
                        draggingListener.onCurrentDragging(newTimePosition);
                    }
                }

                return dragging;
            }

            // Clearing dragging first lets setCurrent take effect again once the final position
            // has been committed.
            @Override
            public void onScrolling(MotionEvent e1, MotionEvent lastE2, MotionEvent e2){
                if(dragging){
                    dragging = false;

                    float newPosition = e2.getX() + grabTouchOffset;
                    long newTimePosition = positionToTime(newPosition);
                    setPlayPositionInner(newTimePosition);

                    if(currentChangeListener != null){
                        currentChangeListener.onCurrentCommit(newTimePosition);
                    }
                }
            }

            // Returns the mark closest to x within touchSlop, or null. Because the comparison is
            // strict, the earlier mark in the list wins a tie.
            private Mark findMarkAt(float x){
                float distance;
                float minDistance = Integer.MAX_VALUE;

                Mark pointedMark = null;
                for(Mark mark : marks){
                    float markX = timeToPosition(mark.time);
                    distance = Math.abs(markX - x);


                    if(distance <= touchSlop && distance < minDistance){
                        minDistance = distance;

                        pointedMark = mark;
                    }
                }

                return pointedMark;
            }
        });
    }

    /**
     * Clamps to 0..videoLength and redraws. The equality check uses the unclamped value, so it
     * only skips a redraw when that value matches the current position.
     */
    private void setPlayPositionInner(long newPosition){
        if(playPosition != newPosition){
            if(newPosition < 0){
                playPosition = 0;
            } else if(newPosition > videoLength){
                playPosition = videoLength;
            } else{
                playPosition = newPosition;
            }

            invalidate();
        }
    }

    /**
     * Sizes and colors are fixed in code. They are not read from attrs, which is only passed to
     * the superclass.
     */
    @SuppressWarnings("unused")
    public VideoSeekView(Context context, AttributeSet attrs){
        super(context, attrs);

        markPaint.setStrokeCap(Paint.Cap.ROUND);

        barHeight = ConvertKt.dp2px(2);

        trackColor = 0x80ffffff;
        bufferColor = 0xe6ffffff;
        playedColor = 0xffff3200;

        handleColor = 0xffff3200;
        handleWidth = ConvertKt.dp2px(12);
        markWidth = ConvertKt.dp2px(8);
        markColor = 0xffffffff;

        touchSlop = ConvertKt.dp2px(12);
        gestureHelper = createGestureHelper(getContext());
        bounds = new RectF();

        // Sample values shown only in the layout editor's preview.
        if(isInEditMode()){
            showPreviewState();
        }
    }

    private void showPreviewState(){
        // The length must come first, because setCurrent and setBuffering clamp to videoLength and
        // would otherwise be clamped to 0.
        setVideoLength(100);
        setCurrent(33);
        setBuffering(66);
        addMark(new VideoSeekView.Mark(50, 0));
    }

    public long getBuffering(){
        return buffering;
    }

    public long getCurrent(){
        return playPosition;
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Later bars paint over earlier ones: the full track, then the buffer, then the played
        // part, then the marks, and the handle last so it stays on top.
        if(videoLength > 0){
            drawBar(canvas, videoLength, trackColor);
            drawBar(canvas, buffering, bufferColor);
            drawBar(canvas, playPosition, playedColor);
            for(Mark mark : marks){
                drawMark(canvas, mark.time, markColor, markWidth);
            }

            drawMark(canvas, playPosition, handleColor, handleWidth);
        } else{
            // Without a length, only an empty track spanning the bounds is drawn.
            progressPaint.setColor(trackColor);
            trackRect.set(bounds.left, 0, bounds.right, barHeight);
            // Centers the bar vertically: with a bounds top of 0, a height of 40 and a barHeight
            // of 6, the bar spans y 17..23.
            trackRect.offset(0, (bounds.height() - barHeight) / 2 + bounds.top);
            canvas.drawRoundRect(trackRect, barHeight, barHeight, progressPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        // Padding is excluded, so the bar's ends and time 0 start inside it.
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(),
                h - getPaddingBottom());
    }

    /**
     * 设置已缓存时间
     */
    public void setBuffering(long newBuffering){
        // Clamped to 0..videoLength, so the length should be set first.
        if(buffering != newBuffering){
            if(newBuffering < 0){
                buffering = 0;
            } else if(newBuffering > videoLength){
                buffering = videoLength;
            } else{
                buffering = newBuffering;
            }

            invalidate();
        }
    }

    /**
     * 设置当前播放进度
     */
    @SuppressWarnings("SameParameterValue")
    public void setCurrent(long current){
        // Ignored mid-drag so external playback updates cannot move the handle away from the
        // finger.
        if(!dragging){
            setPlayPositionInner(current);
        }
    }

    /**
     * Adds to the existing marks; those already present stay.
     */
    public void setMarks(List<Mark> marks){
        this.marks.addAll(marks);

        invalidate();
    }

    /**
     * 进度变更监听器，手动点击或拖动进度条时回调
     */
    public void setOnCurrentChangeListener(OnCurrentChangeListener currentChangeListener){
        this.currentChangeListener = currentChangeListener;
    }

    public void setOnCurrentDraggingListener(OnCurrentDraggingListener listener){
        this.draggingListener = listener;
    }

    public void setOnMarkClickListener(OnMarkClickListener listener){
        markClickListener = listener;
    }

    /**
     * 时间转换为位置
     */
    private float timeToPosition(long time){
        // Linear map from time to x. With width 500, left 20 and videoLength 100000, a time of
        // 25000 maps to x 145. It divides by videoLength, so callers only reach it when the length
        // is positive.
        return bounds.width() * time / videoLength + bounds.left;
    }

    /**
     * 位置转换为时间
     */
    private long positionToTime(float position){
        // Inverse of timeToPosition, truncated to a whole time and clamped. Using the numbers
        // above, x 145 maps back to 25000, and any x left of the bounds maps to 0.
        int time = (int)(((position - bounds.left) / bounds.width()) * videoLength);
        if(time > videoLength){
            return videoLength;
        } else if(time < 0){
            return 0;
        } else{
            return time;
        }
    }

    /**
     * Existing playPosition and buffering are kept as they are; only drawing and touch use the new
     * length.
     */
    public void setVideoLength(long videoLength){
        this.videoLength = videoLength;

        invalidate();
    }

    /**
     * Hit box: the bar's horizontal extent widened by touchSlop on each side, and within touchSlop
     * above or below its centre line.
     */
    private boolean isPointOnBar(float x, float y){
        if(x < bounds.left - touchSlop){
            return false;
        }

        if(x > bounds.right + touchSlop){
            return false;
        }

        return Math.abs(bounds.centerY() - y) <= touchSlop;
    }

    /**
     * With a round cap, drawPoint paints a dot whose diameter equals the stroke width. The paint
     * is shared by marks and the handle, so color and width are set on every call.
     */
    private void drawMark(Canvas canvas, long time, int markColor, int markWidth){
        markPaint.setColor(markColor);
        markPaint.setStrokeWidth(markWidth);
        float x = timeToPosition(time);
        canvas.drawPoint(x, bounds.centerY(), markPaint);
    }

    private void drawBar(Canvas canvas, long time, int color){
        progressPaint.setColor(color);
        // Each bar runs from time 0, the left edge of the bounds, to the given time, with corner
        // radius barHeight.
        trackRect.set(timeToPosition(0), 0, timeToPosition(time), barHeight);
        trackRect.offset(0, (bounds.height() - barHeight) / 2 + bounds.top);
        canvas.drawRoundRect(trackRect, barHeight, barHeight, progressPaint);
    }

    public void addMark(Mark mark){
        marks.add(mark);

        invalidate();
    }

    @SuppressWarnings("unused")
    public void addMarks(List<Mark> newMarks){
        marks.addAll(newMarks);

        invalidate();
    }

    /**
     * time uses the same unit as videoLength. index is only carried for listeners and toString, as
     * in "50-0".
     */
    public static final class Mark{
        public final long time;
        public final int index;

        public Mark(long time, int index){
            this.time = time;

            this.index = index;
        }

        @Override
        public String toString(){
            return String.format("%s-%s", time, index);
        }
    }

    public interface OnMarkClickListener{
        void onMarkClick(Mark mark);
    }

    public interface OnCurrentChangeListener{
        /** 开始拖动进度条时调用 */
        void onCurrentPreview(long newPosition);

        /** 点击进度条或拖动结束时调用 */
        void onCurrentCommit(long newPosition);
    }

    /**
     * Called for every drag step between onCurrentPreview and onCurrentCommit.
     */
    public interface OnCurrentDraggingListener{
        void onCurrentDragging(long newPosition);
    }
}
