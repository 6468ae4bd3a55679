package com.alrolia.liveplayer.interfaces;

/**
 * SDK 收到第一帧远端音频数据并成功解码时，会触发该回调。
 */
public interface ILivePlayer$OnFirstRemoteAudioFrameListener {
    /**
     * @param uid 用户 ID
     * @param elapsed 从用户加入频道到 SDK 收到第一帧远端用户音频数据的延迟（毫秒）。
     */
    void onFirstRemoteAudioFrame(int uid, int elapsed);
}
