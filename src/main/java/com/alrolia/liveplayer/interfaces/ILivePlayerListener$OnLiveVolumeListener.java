package com.alrolia.liveplayer.interfaces;

/**
 * 音量监听
 */
public interface ILivePlayerListener$OnLiveVolumeListener {
    /**
     * @param volume 音量
     */
    void onLiveVolume(int volume);
}
