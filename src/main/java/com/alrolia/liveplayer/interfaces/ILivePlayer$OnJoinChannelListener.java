package com.alrolia.liveplayer.interfaces;

/**
 * 本地用户成功加入频道时，会触发该回调
 */
public interface ILivePlayer$OnJoinChannelListener {
    /**
     * @param channel 频道名
     * @param uid     频道内 ID。
     * @param elapsed 加入频道的延迟（毫秒）。
     */
    void onJoinChannel(String channel, int uid, int elapsed);
}
