/*
 * Chains the urls into one timeline. openPart loads a part into the inner VideoView, and the
 * completion listener adds that part's duration to partOffset before opening the next part.
 * Positions are read and sought as partOffset plus the position within the part. playState is kept
 * by hand from the listeners and the public calls, and start, pause and seekTo pick their action
 * from it.
 */
package com.callerex.gaosil.player.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.callerex.gaosil.model.media_resource.CommonMediaResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放视图: plays its data source's urls one after another as one video, on the platform's
 * VideoView. Play states: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 completed.
 */
public class GslVideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final VideoView videoView;
    private final List<CommonMediaResource> dataSource = new ArrayList<>();
    /** Durations of the parts before the current one, added up as they finish. */
    private long partOffset;
    private int partIndex;
    private int playState = STATE_IDLE;
    private long startPosition;
    private boolean playWhenPrepared;
    private boolean enableParallelPlay;
    private boolean enableAudioFocus = true;

    public GslVideoView(Context context) {
        this(context, null);
    }

    public GslVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // A pending start position is applied once and then cleared, so the next part does not
        // seek again. Playback begins only if start was called and not later undone by pause or
        // release.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playState = STATE_PREPARED;
                if (startPosition > 0) {
                    videoView.seekTo((int) startPosition);
                    startPosition = 0;
                }
                if (playWhenPrepared) {
                    videoView.start();
                    playState = STATE_PLAYING;
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (partIndex + 1 < dataSource.size()) {
                    // The duration is read before openPart replaces the media. With parts of 60000
                    // and 30000 ms, partOffset becomes 60000 as the second part opens.
                    partOffset += videoView.getDuration();
                    openPart(partIndex + 1);
                } else {
                    playState = STATE_PLAYBACK_COMPLETED;
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("GslVideoView", "play error " + what + "/" + extra);
                playState = STATE_ERROR;
                // Returning true marks the error as handled, so the completion listener is not
                // called and playback does not move on to the next part.
                return true;
            }
        });
    }

    public void setDataSource(List<CommonMediaResource> dataSource) {
        // The list is copied, so later changes to the caller's list do not reach this view. A null
        // list leaves it empty, and start then returns at once.
        this.dataSource.clear();
        if (dataSource != null) {
            this.dataSource.addAll(dataSource);
        }
        playState = STATE_IDLE;
    }

    /**
     * @param position where the next start begins, in ms
     */
    public void setStartPosition(int position) {
        startPosition = position;
    }

    /**
     * Several views play at once in a recorded class, so none of them asks for audio focus when
     * parallel play is on.
     */
    public void setEnableParallelPlay(boolean enableParallelPlay) {
        this.enableParallelPlay = enableParallelPlay;
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        this.enableAudioFocus = enableAudioFocus;
    }

    public void start() {
        playWhenPrepared = true;
        // From idle or error the timeline restarts at the first part. While preparing, only
        // playWhenPrepared is set, and onPrepared starts playback.
        if (playState == STATE_IDLE || playState == STATE_ERROR) {
            if (dataSource.isEmpty()) {
                return;
            }
            partOffset = 0;
            openPart(0);
        } else if (playState == STATE_PREPARED || playState == STATE_PAUSED || playState == STATE_PLAYBACK_COMPLETED) {
            videoView.start();
            playState = STATE_PLAYING;
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (playState == STATE_PLAYING) {
            videoView.pause();
            playState = STATE_PAUSED;
        }
    }

    public void release() {
        playWhenPrepared = false;
        videoView.stopPlayback();
        // Back in idle, the next start reopens the first part with partOffset set to zero.
        playState = STATE_IDLE;
    }

    /**
     * Seeks within the current part; a position before it starts the first part again from there.
     */
    public void seekTo(long position) {
        // Before anything is opened, the position is held until the first part is prepared, where
        // partOffset is zero.
        if (playState == STATE_IDLE || playState == STATE_ERROR) {
            startPosition = position;
        } else if (position < partOffset) {
            partOffset = 0;
            startPosition = position;
            openPart(0);
        } else if (playState == STATE_PREPARING) {
            startPosition = position - partOffset;
        } else {
            // With partOffset 60000, seekTo(70000) seeks 10000 ms into the current part.
            videoView.seekTo((int) (position - partOffset));
        }
    }

    public long getCurrentPosition() {
        // No position is reported until a part is prepared. After that, 5000 ms into the second
        // part of the example above reads 65000.
        if (playState == STATE_IDLE || playState == STATE_PREPARING || playState == STATE_ERROR) {
            return 0;
        }
        return partOffset + videoView.getCurrentPosition();
    }

    public int getCurrentPlayState() {
        return playState;
    }

    private void openPart(int index) {
        partIndex = index;
        // Preparing is set before the path, so calls made before onPrepared are held.
        playState = STATE_PREPARING;
        videoView.setVideoPath(dataSource.get(index).getUrl());
    }
}
