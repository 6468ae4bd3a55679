package com.alrolia.liveplayer.interfaces;

/**
 * 用户直播回调监听
 */
public interface ILivePlayer$OnUserLiveListener extends ILivePlayer$OnUserJoinedListener,
        ILivePlayer$OnUserOfflineListener, ILivePlayer$OnFirstRemoteAudioFrameListener,
        ILivePlayer$OnUserMuteAudioListener, ILivePlayer$OnFirstRemoteVideoFrameListener,
        ILivePlayer$OnUserMuteVideoListener, ILivePlayer$OnRemoteVideoStateListener, ILivePlayer$OnAudioQualityListener,
        ILivePlayer$OnNetworkQualityListener, ILivePlayer$OnVideoSizeChangedListener {
}
