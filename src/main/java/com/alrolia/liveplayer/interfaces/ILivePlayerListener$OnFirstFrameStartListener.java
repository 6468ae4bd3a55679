package com.alrolia.liveplayer.interfaces;

public interface ILivePlayerListener$OnFirstFrameStartListener {
    /**
     * Takes no arguments and carries no frame size or timing.
     */
    void onFirstFrameStart();
}
