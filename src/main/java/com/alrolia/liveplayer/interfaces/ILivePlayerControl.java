package com.alrolia.liveplayer.interfaces;

public interface ILivePlayerControl {

    /**
     * Video quality levels, ordered from the lowest (SD) to the highest (UHD).
     */
    enum Dimensions {
        SD, // 标清
        HD, // 高清
        UHD // 超清, 原画
    }
}
