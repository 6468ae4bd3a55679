// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer), written for this project: the served 2.19.1 lacks these members.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes and renders nothing and plays on its own clock. prepare() reads each window's length
 * from the network (BUFFERING, then READY); while ready and playWhenReady the position advances by
 * the elapsed time times the speed, into the next window of a concatenated source, and ENDED after
 * the last. The first frame is reported once ready, then a "frame" every 100 ms of play. Listeners are called on the main looper.
 */
public class SimpleExoPlayer implements Player {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1; // C.TIME_UNSET
    private static final long FRAME_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private VideoFrameMetadataListener frameListener;
    private long[] windows = new long[0];
    private int state = STATE_IDLE, window, generation;
    private boolean playWhenReady;
    private long position, last;
    private float speed = 1f, volume = 1f;
    private final Timeline timeline = new Timeline() {
        @Override
        public int getWindowCount() {
            return windows.length;
        }
    };
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (state != STATE_READY || !playWhenReady) return;
            // The stub calls this every 100 ms with a null format and a release time 100 ms ahead.
            // ExoPlayer calls it once per decoded frame, with that frame's format.
            if (frameListener != null) frameListener.onVideoFrameAboutToBeRendered(position * 1000, System.nanoTime() + FRAME_MS * 1000000, null);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    SimpleExoPlayer(Context context) {
    }

    public void addListener(Player.EventListener listener) { listeners.add(listener); }
    public void addVideoListener(VideoListener listener) { videoListeners.add(listener); }
    public void setVideoFrameMetadataListener(VideoFrameMetadataListener listener) { frameListener = listener; }
    /**
     * The view is ignored and nothing is drawn into it. ExoPlayer renders the video onto the
     * view's surface.
     */
    public void setVideoTextureView(TextureView textureView) { }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public int getPlaybackState() { return state; }
    public boolean getPlayWhenReady() { return playWhenReady; }
    public Timeline getCurrentTimeline() { return timeline; }
    public int getCurrentWindowIndex() { return window; }

    public long getDuration() {
        return window < windows.length ? windows[window] : TIME_UNSET;
    }

    public long getCurrentPosition() {
        advance();
        return position;
    }

    /** Everything of a window counts as loaded once its length is known. */
    public long getTotalBufferedDuration() {
        return window < windows.length ? Math.max(0, windows[window] - getCurrentPosition()) : 0;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        advance();
        speed = parameters == null ? 1f : parameters.speed;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        advance();
        this.playWhenReady = playWhenReady;
        notifyState();
        restartClock();
    }

    public void prepare(MediaSource source) {
        final int gen = ++generation;
        final List<MediaSource> items = new ArrayList<>();
        if (source instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource c = (ConcatenatingMediaSource) source;
            for (int i = 0; i < c.getSize(); i++) items.add(c.getMediaSource(i));
        } else {
            items.add(source);
        }
        windows = new long[0];
        window = 0;
        position = 0;
        setState(STATE_BUFFERING);
        new Thread(() -> {
            final long[] lengths = new long[items.size()];
            try {
                for (int i = 0; i < lengths.length; i++) lengths[i] = items.get(i).readDurationMs();
            } catch (Exception e) {
                handler.post(() -> {
                    if (gen != generation) return;
                    setState(STATE_IDLE);
                    ExoPlaybackException error = new ExoPlaybackException("Source error", e);
                    for (Player.EventListener l : new ArrayList<>(listeners)) l.onPlayerError(error);
                });
                return;
            }
            handler.post(() -> {
                if (gen != generation) return;
                windows = lengths;
                last = SystemClock.uptimeMillis();
                setState(lengths.length == 0 ? STATE_ENDED : STATE_READY);
                notifyTracks();
                restartClock();
                // the first frame shows once ready, playing or not
                for (VideoListener l : new ArrayList<>(videoListeners)) l.onRenderedFirstFrame();
            });
        }, "ExoPlayer-prepare").start();
    }

    public void seekTo(int windowIndex, long positionMs) {
        // An out-of-range window index is dropped silently here. ExoPlayer throws
        // IllegalSeekPositionException for a negative index, or for an index past the end of a
        // non-empty timeline.
        if (windowIndex < 0 || (windows.length > 0 && windowIndex >= windows.length)) return;
        boolean changed = windowIndex != window;
        window = windowIndex;
        position = Math.max(0, positionMs);
        last = SystemClock.uptimeMillis();
        if (changed) notifyTracks();
        if (state == STATE_ENDED) {
            setState(STATE_READY);
            restartClock();
        }
        advance();
    }

    public void release() {
        generation++;
        handler.removeCallbacks(tick);
        listeners.clear();
        videoListeners.clear();
        frameListener = null;
        state = STATE_IDLE;
        playWhenReady = false;
    }

    /** Moves the clock on by the elapsed time x speed, across windows; ENDED after the last one. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (state == STATE_READY && playWhenReady) {
            position += (long) ((now - last) * speed);
            while (window < windows.length && position >= windows[window]) {
                if (window == windows.length - 1) {
                    position = windows[window];
                    last = now;
                    setState(STATE_ENDED);
                    return;
                }
                position -= windows[window++];
                notifyTracks();
            }
        }
        last = now;
    }

    private void restartClock() {
        handler.removeCallbacks(tick);
        if (state == STATE_READY && playWhenReady) handler.postDelayed(tick, FRAME_MS);
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (newState != STATE_READY) handler.removeCallbacks(tick);
        notifyState();
    }

    private void notifyState() {
        final int gen = generation;
        handler.post(() -> {
            if (gen != generation) return;
            for (Player.EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
        });
    }

    private void notifyTracks() {
        final int gen = generation;
        handler.post(() -> {
            if (gen != generation) return;
            for (Player.EventListener l : new ArrayList<>(listeners)) l.onTracksChanged(TrackGroupArray.EMPTY, TrackSelectionArray.EMPTY);
        });
    }
}
