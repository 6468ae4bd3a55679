package com.alrolia.liveplayer.interfaces;

/**
 * 本地用户断线后，服务器尝试重新连接后之后成功地重新加入频道时，会触发该回调。
 */
public interface ILivePlayer$OnRejoinChannelListener {
    /**
     * @param channel 频道名
     * @param uid     频道内 ID。
     * @param elapsed 重新加入频道的延迟（毫秒）。
     */
    void onRejoinChannel(String channel, int uid, int elapsed);
}
