package com.callerex.gaosil.recordplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 回放控制器基类: laid over the hybrid player view, which hands itself over as the media player and
 * reports each play state (-1 error, 1 loading, 3 playing, 4 paused, 5 stopped).
 */
public class BaseHybridPlayController extends FrameLayout {

    protected GslHybridPlayerControl mediaPlayer;
    protected int playState;

    public BaseHybridPlayController(Context context) {
        super(context);
    }

    public BaseHybridPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(GslHybridPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
