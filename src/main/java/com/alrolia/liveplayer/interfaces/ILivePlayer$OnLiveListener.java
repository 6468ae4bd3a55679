package com.alrolia.liveplayer.interfaces;

/**
 * 主播直播回调监听
 */
public interface ILivePlayer$OnLiveListener extends ILivePlayer$OnErrorListener, ILivePlayer$OnWarningListener,
        ILivePlayer$OnJoinChannelListener, ILivePlayer$OnRejoinChannelListener, ILivePlayer$OnLeaveChannelListener,
        ILivePlayer$OnConnectionInterruptedListener, ILivePlayer$OnConnectionLostListener,
        ILivePlayer$OnConnectionBannedListener, ILivePlayer$OnTokenExpiredListener {
}
