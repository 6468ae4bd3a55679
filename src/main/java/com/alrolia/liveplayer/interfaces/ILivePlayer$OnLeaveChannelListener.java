package com.alrolia.liveplayer.interfaces;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 本地用户离开频道时，会触发该回调
 */
public interface ILivePlayer$OnLeaveChannelListener {
    /**
     * @param stats Rtc Engine 中本次通话的统计信息，详见 RtcStats。
     */
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);
}
