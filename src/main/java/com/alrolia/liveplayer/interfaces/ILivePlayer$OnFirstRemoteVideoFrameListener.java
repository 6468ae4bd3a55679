package com.alrolia.liveplayer.interfaces;

/**
 * SDK 收到第一帧远端视频数据并成功解码时，会触发该回调。
 */
public interface ILivePlayer$OnFirstRemoteVideoFrameListener {
    /**
     * @param uid     用户 ID
     * @param width   视频流宽（像素）。
     * @param height  视频流高（像素）。
     * @param elapsed 延迟（毫秒）
     */
    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);
}
