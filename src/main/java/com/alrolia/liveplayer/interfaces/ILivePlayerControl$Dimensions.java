package com.alrolia.liveplayer.interfaces;

/**
 * Video quality levels, ordered from the lowest (SD) to the highest (UHD).
 */
public enum ILivePlayerControl$Dimensions {
    SD, // 标清
    HD, // 高清
    UHD // 超清, 原画
}
