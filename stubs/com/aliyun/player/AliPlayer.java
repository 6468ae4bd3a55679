// Stand-in for the Aliyun player SDK (com.aliyun.player), written for this project: the SDK is not served and is native.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

import media.Mp4;

/**
 * Renders nothing and plays on its own clock: prepare() reads the duration from the MP4's mvhd box
 * (a live FLV stream has no end), then the position advances by the elapsed time times the speed. Callbacks come on the main thread.
 */
public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnStateChangedListener stateListener;
    private boolean autoPlay;
    private Object source;
    private int state, generation;
    private long duration, position, last;
    private float speed = 1f;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            position = Math.min(position, duration);
            info(InfoCode.CurrentPosition, position);
            info(InfoCode.BufferedPosition, duration);
            if (position < duration) handler.postDelayed(this, 500);
            else setState(6);
        }
    };

    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    /**
     * The loading listener is dropped, so no loading begin, progress or end callbacks arrive here,
     * unlike the SDK, which reports buffering through it.
     */
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) { }
    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
    public void setOnStateChangedListener(OnStateChangedListener l) { stateListener = l; }
    /**
     * Video size is never reported in this stub, whereas the SDK calls this listener once the
     * stream's dimensions are known.
     */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    /**
     * The holder is ignored and nothing is drawn, whereas the SDK renders frames into the given
     * surface.
     */
    public void setDisplay(SurfaceHolder holder) { }
    public void redraw() { }
    public MediaInfo getMediaInfo() { return new MediaInfo(duration); }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) {
        advance();
        this.speed = speed;
    }

    public void setDataSource(UrlSource source) { setSource(source); }
    public void setDataSource(VidSts source) { setSource(source); }
    private void setSource(Object source) {
        reset();
        this.source = source;
        setState(1);
    }

    public void prepare() {
        final int gen = ++generation;
        if (!(source instanceof UrlSource)) {
            // A VidSts source fails here with ERROR_VOD_UNSUPPORTED, where the SDK would resolve
            // it through its VOD service.
            fail(gen, ErrorCode.ERROR_VOD_UNSUPPORTED, "no VOD service for this source", null);
            return;
        }
        final String uri = ((UrlSource) source).getUri();
        new Thread(() -> {
            final long ms;
            try {
                ms = Mp4.durationMs(uri, 15000);
            } catch (Exception e) {
                fail(gen, ErrorCode.ERROR_LOADING, "cannot read " + uri, String.valueOf(e));
                return;
            }
            if (ms < 0) fail(gen, ErrorCode.ERROR_DEMUXER_NO_DURATION, "no mvhd box in " + uri, null);
            else handler.post(() -> {
                if (gen != generation) return;
                duration = ms;
                position = 0;
                setState(2);
                if (autoPlay) start();
            });
        }, "AliPlayer-prepare").start();
    }

    public void start() {
        if (state < 2 || state == 3 || state == 7) return;
        if (position >= duration) position = 0;
        last = SystemClock.uptimeMillis();
        setState(3);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 500);
    }

    public void pause() {
        if (state != 3) return;
        advance();
        handler.removeCallbacks(tick);
        setState(4);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (state >= 2 && state <= 6) setState(5);
    }

    public void seekTo(long to, SeekMode mode) {
        if (state < 2 || state == 7) return;
        position = Math.max(0, Math.min(duration, to));
        last = SystemClock.uptimeMillis();
        info(InfoCode.CurrentPosition, position);
    }

    public void reset() {
        generation++;
        handler.removeCallbacks(tick);
        source = null;
        duration = position = 0;
        setState(0);
    }

    public void release() {
        infoListener = null; errorListener = null; stateListener = null;
        reset();
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (state == 3) position += (long) ((now - last) * speed);
        last = now;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        // told later, from the main looper, as the SDK does: a call made in a callback is not
        // reported inside it
        handler.post(() -> {
            if (stateListener != null) stateListener.onStateChanged(newState);
        });
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) infoListener.onInfo(new InfoBean(code, value));
    }

    private void fail(final int gen, final ErrorCode code, final String msg, final String extra) {
        handler.post(() -> {
            if (gen != generation) return;
            if (errorListener != null) errorListener.onError(new ErrorInfo(code, msg, extra));
            setState(7);
        });
    }
}
