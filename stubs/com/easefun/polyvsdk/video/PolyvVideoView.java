// Stand-in for PolyvVideoView of the Polyv VOD SDK (net.polyv.android:polyvPlayer, formerly com.easefun.polyv:polyvPlayer), written for this project: the SDK is not served by the build's registry.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;

/**
 * Only the members the courseware video driver calls. Nothing is decoded or shown: a source (vid or
 * uri) is prepared on the next main-looper turn and then plays on its own (as the SDK auto-plays),
 * its position running with the clock while playing. The view settings are only kept.
 */
public class PolyvVideoView extends FrameLayout {
    private static final int IDLE = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    /** Position at the last start, pause or seek, and the clock then. */
    private long position, since;
    private Object source;
    private String priorityMode;
    private boolean openAd, openTeaser, openQuestion, openSRT, openPreload, openMarquee, autoContinue, needGestureDetector;
    private int seekType, loadTimeoutSecond, bufferTimeoutSecond, aspectRatio;
    private IPolyvOnPreparedListener2 onPreparedListener;
    /**
     * The preload, info, timeout and play-error listeners are only stored and never called in this
     * stub, so no error, timeout or info event ever reaches the caller, unlike the SDK, which
     * reports through them.
     */
    private IPolyvOnPreloadPlayListener onPreloadPlayListener;
    private IPolyvOnInfoListener2 onInfoListener;
    private IPolyvOnVideoTimeoutListener onVideoTimeoutListener;
    private IPolyvOnVideoStatusListener onVideoStatusListener;
    private IPolyvOnPlayPauseListener onPlayPauseListener;
    private IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;

    public PolyvVideoView(Context context) {
        super(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVid(String vid) {
        open(vid);
    }

    public void setVideoURI(Uri uri) {
        open(uri);
    }

    private void open(Object source) {
        this.source = source;
        state = PREPARING;
        position = 0;
        main.post(() -> {
            if (state != PREPARING || this.source != source) return;
            if (onVideoStatusListener != null) onVideoStatusListener.onStatus(0);
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (state == PREPARING) start();
        });
    }

    public void start() {
        if (state != PREPARING && state != PAUSED) return;
        state = PLAYING;
        since = SystemClock.uptimeMillis();
        if (onPlayPauseListener != null) onPlayPauseListener.onPlay();
    }

    public void pause() {
        if (state != PLAYING) return;
        position = getCurrentPosition();
        state = PAUSED;
        if (onPlayPauseListener != null) onPlayPauseListener.onPause();
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        state = IDLE;
        source = null;
        position = 0;
    }

    public void seekTo(long msec) {
        position = Math.max(0, msec);
        since = SystemClock.uptimeMillis();
    }

    public int getCurrentPosition() {
        // With no duration in this stub, the position grows with the clock without limit and
        // onCompletion is never called, unlike the SDK, which stops at the end of the video and
        // reports completion.
        return (int) (state == PLAYING ? position + SystemClock.uptimeMillis() - since : position);
    }

    public boolean isInPlaybackState() {
        return state == PLAYING || state == PAUSED;
    }

    public boolean isPausState() {
        return state == PAUSED;
    }

    public void setPriorityMode(String priorityMode) { this.priorityMode = priorityMode; }
    public void setOpenAd(boolean openAd) { this.openAd = openAd; }
    public void setOpenTeaser(boolean openTeaser) { this.openTeaser = openTeaser; }
    public void setOpenQuestion(boolean openQuestion) { this.openQuestion = openQuestion; }
    public void setOpenSRT(boolean openSRT) { this.openSRT = openSRT; }
    public void setOpenPreload(boolean openPreload) { this.openPreload = openPreload; }
    public void setOpenMarquee(boolean openMarquee) { this.openMarquee = openMarquee; }
    public void setAutoContinue(boolean autoContinue) { this.autoContinue = autoContinue; }
    public void setNeedGestureDetector(boolean needGestureDetector) { this.needGestureDetector = needGestureDetector; }
    public void setSeekType(int seekType) { this.seekType = seekType; }
    public void setLoadTimeoutSecond(int loadTimeoutSecond) { this.loadTimeoutSecond = loadTimeoutSecond; }
    public void setBufferTimeoutSecond(int bufferTimeoutSecond) { this.bufferTimeoutSecond = bufferTimeoutSecond; }
    public void setAspectRatio(int aspectRatio) { this.aspectRatio = aspectRatio; }
    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) { onPreparedListener = l; }
    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) { onPreloadPlayListener = l; }
    public void setOnInfoListener(IPolyvOnInfoListener2 l) { onInfoListener = l; }
    public void setOnVideoTimeoutListener(IPolyvOnVideoTimeoutListener l) { onVideoTimeoutListener = l; }
    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) { onVideoStatusListener = l; }
    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) { onPlayPauseListener = l; }
    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) { onVideoPlayErrorListener = l; }
}
