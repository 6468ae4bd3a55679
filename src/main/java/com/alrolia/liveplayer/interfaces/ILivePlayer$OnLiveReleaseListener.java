package com.alrolia.liveplayer.interfaces;

public interface ILivePlayer$OnLiveReleaseListener {
    /**
     * Takes no arguments, so implementations receive nothing about what was released.
     */
    void onLiveRelease();
}
