package com.callerex.gaosil.recordplayer.controller;

/**
 * What a playback controller may ask of the hybrid player view.
 */
public interface GslHybridPlayerControl {

    boolean isPlaying();

    void onPlayerStop(boolean ensureFinish);

    long getCurrentPosition();

    long getDuration();

    void start();

    void pause();

    void seekTo(long position);
}
