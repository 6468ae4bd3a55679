package com.alrolia.liveplayer.interfaces;

/**
 * SDK 远端视频状态发生改变回调
 * 远端视频流的状态发生改变时，会收到该回调。
 */
public interface ILivePlayer$OnRemoteVideoStateListener {
    /**
     * @param uid   用户 ID
     * @param state 远端视频流状态
     */
    void onRemoteVideoState(int uid, int state);
}
