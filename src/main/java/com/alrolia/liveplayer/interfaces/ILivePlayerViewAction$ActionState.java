package com.alrolia.liveplayer.interfaces;

/**
 * There are only two states: NORMAL, or END once the live stream is interrupted.
 */
public enum ILivePlayerViewAction$ActionState {
        NORMAL, //正常
        END //直播中断
    }
