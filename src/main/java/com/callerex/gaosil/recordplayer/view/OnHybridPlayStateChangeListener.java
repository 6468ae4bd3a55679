/*
 * Callback interface for the hybrid play view's integer play state.
 */
package com.callerex.gaosil.recordplayer.view;

public interface OnHybridPlayStateChangeListener {

    /**
     * 播放状态发生改变
     */
    void onPlayStateChanged(int playState);

}
