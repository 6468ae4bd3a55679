/*
 * Holds the view's action states: normal playback, or the live stream interrupted.
 */
package com.alrolia.liveplayer.interfaces;

public interface ILivePlayerViewAction {

    enum ActionState {
        NORMAL, //正常
        END //直播中断
    }
}
