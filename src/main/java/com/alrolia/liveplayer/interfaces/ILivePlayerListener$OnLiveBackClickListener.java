package com.alrolia.liveplayer.interfaces;

public interface ILivePlayerListener$OnLiveBackClickListener {

    /**
     * Takes no arguments; unlike onFullScreenClick, no view is passed.
     */
    void onLiveBackClick();
}
