/*
 * Groups the callback interfaces a live player reports events through: control-view hiding and
 * showing, the first frame starting, full-screen and back clicks, and volume changes.
 */
package com.alrolia.liveplayer.interfaces;

import android.view.View;

public interface ILivePlayerListener {

    interface OnCompletionListener {
    }

    interface OnControlViewActionListener {

        void hide();

        void show();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnFullScreenClickListener {

        /**
         * The clicked view is passed in, so one listener can tell several buttons apart.
         */
        void onFullScreenClick(View v);
    }

    interface OnLiveBackClickListener {

        void onLiveBackClick();
    }

    /**
     * 音量监听
     */
    interface OnLiveVolumeListener {
        /**
         * @param volume 音量
         */
        void onLiveVolume(int volume);
    }
}
