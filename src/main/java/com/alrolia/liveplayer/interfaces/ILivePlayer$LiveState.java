package com.alrolia.liveplayer.interfaces;

/**
 * Lifecycle states of the live player, from not started to released.
 */
public enum ILivePlayer$LiveState {
        NOT, //未开播
        READY, //准备就绪
        LIVING, //直播中
        STOP, //直播结束
        LOST, //播放中断
        RELEASE //退出播放器
    }
