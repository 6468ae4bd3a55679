package com.alrolia.liveplayer.interfaces;

import io.agora.rtc.IRtcEngineEventHandler;

public interface ILivePlayer {

    /**
     * Lifecycle states of the live player, from not started to released.
     */
    enum LiveState {
        NOT, //未开播
        READY, //准备就绪
        LIVING, //直播中
        STOP, //直播结束
        LOST, //播放中断
        RELEASE //退出播放器
    }

    /**
     * SDK 主播音频传输质量监控回调
     */
    interface OnAudioQualityListener {
        /**
         * @param uid     用户 ID
         * @param quality 音频传输质量
         * @param delay   自主播发送音频包开始到观众收到该音频包的时延。
         * @param lost    主播端音频包丢包率。
         */
        void onAudioQuality(int uid, int quality, short delay, short lost);
    }

    /**
     * 当 SDK 被服务器强制禁止时，会触发该回调。
     */
    interface OnConnectionBannedListener {

        /**
         * Takes no arguments, so no reason for the ban reaches listeners.
         */
        void onConnectionBanned();
    }

    /**
     * SDK 和服务器的网络连接中断，会触发该回调。
     */
    interface OnConnectionInterruptedListener {

        /**
         * Takes no parameters, so listeners learn only that an interruption happened.
         */
        void onConnectionInterrupted();
    }

    /**
     * 失去和服务器的网络连接时，会触发该回调。
     */
    interface OnConnectionLostListener {

        /**
         * Takes no parameters and reports the lost connection without a reason.
         */
        void onConnectionLost();
    }

    /**
     * 发生错误时，SDK 触发本回调。
     */
    interface OnErrorListener {
        /**
         * @param err 错误码
         */
        void onError(int err);
    }

    /**
     * SDK 收到第一帧远端音频数据并成功解码时，会触发该回调。
     */
    interface OnFirstRemoteAudioFrameListener {
        /**
         * @param uid 用户 ID
         * @param elapsed 从用户加入频道到 SDK 收到第一帧远端用户音频数据的延迟（毫秒）。
         */
        void onFirstRemoteAudioFrame(int uid, int elapsed);
    }

    /**
     * SDK 收到第一帧远端视频数据并成功解码时，会触发该回调。
     */
    interface OnFirstRemoteVideoFrameListener {
        /**
         * @param uid     用户 ID
         * @param width   视频流宽（像素）。
         * @param height  视频流高（像素）。
         * @param elapsed 延迟（毫秒）
         */
        void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);
    }

    /**
     * 本地用户成功加入频道时，会触发该回调
     */
    interface OnJoinChannelListener {
        /**
         * @param channel 频道名
         * @param uid     频道内 ID。
         * @param elapsed 加入频道的延迟（毫秒）。
         */
        void onJoinChannel(String channel, int uid, int elapsed);
    }

    /**
     * 本地用户离开频道时，会触发该回调
     */
    interface OnLeaveChannelListener {
        /**
         * @param stats Rtc Engine 中本次通话的统计信息，详见 RtcStats。
         */
        void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);
    }

    /**
     * 主播直播回调监听
     */
    interface OnLiveListener extends OnErrorListener, OnWarningListener,
            OnJoinChannelListener, OnRejoinChannelListener, OnLeaveChannelListener,
            OnConnectionInterruptedListener, OnConnectionLostListener,
            OnConnectionBannedListener, OnTokenExpiredListener {
    }

    interface OnLiveReleaseListener {
        /**
         * Takes no arguments, so implementations receive nothing about what was released.
         */
        void onLiveRelease();
    }

    /**
     * 返回网络质量
     */
    interface OnNetworkQualityListener {

        //用户 ID。
        //上行网络质量，详见 QUALITY_TYPE 。
        //下行网络质量，详见 QUALITY_TYPE 。
        void onNetworkQuality(int uid, int txQuality, int rxQuality);
    }

    /**
     * 连接成功
     */
    interface OnPreparedListener {
        /**
         * Takes no arguments and signals only that the connection succeeded.
         */
        void onPrepared();
    }

    /**
     * 本地用户断线后，服务器尝试重新连接后之后成功地重新加入频道时，会触发该回调。
     */
    interface OnRejoinChannelListener {
        /**
         * @param channel 频道名
         * @param uid     频道内 ID。
         * @param elapsed 重新加入频道的延迟（毫秒）。
         */
        void onRejoinChannel(String channel, int uid, int elapsed);
    }

    /**
     * SDK 远端视频状态发生改变回调
     * 远端视频流的状态发生改变时，会收到该回调。
     */
    interface OnRemoteVideoStateListener {
        /**
         * @param uid   用户 ID
         * @param state 远端视频流状态
         */
        void onRemoteVideoState(int uid, int state);
    }

    /**
     * 当使用过期的 Token 加入频道时，会触发该回调。
     */
    interface OnTokenExpiredListener {

        /**
         * Takes no arguments, so the expired token itself is not passed back.
         */
        void onTokenExpired();
    }

    /**
     * 当 Token 即将过期时，会触发该回调。
     */
    interface OnTokenWillExpireListener {

        /**
         * Receives the token that is about to expire, unlike onTokenExpired.
         */
        void onTokenWillExpire(String token);
    }

    /**
     * 当远端用户加入当前频道时，会触发该回调。
     */
    interface OnUserJoinedListener {

        /**
         * @param uid     当前加入频道的远端用户 ID。
         * @param elapsed 延迟（毫秒）。
         */
        void onUserJoined(int uid, int elapsed);
    }

    /**
     * 用户直播回调监听
     */
    interface OnUserLiveListener extends OnUserJoinedListener,
            OnUserOfflineListener, OnFirstRemoteAudioFrameListener,
            OnUserMuteAudioListener, OnFirstRemoteVideoFrameListener,
            OnUserMuteVideoListener, OnRemoteVideoStateListener, OnAudioQualityListener,
            OnNetworkQualityListener, OnVideoSizeChangedListener {
    }

    /**
     * 当频道内有用户或主播停用或启用麦克风时，会触发该回调。
     */
    interface OnUserMuteAudioListener {

        /**
         * @param uid   用户 ID
         * @param muted true 为停用，false 为启用。
         */
        void onUserMuteAudio(int uid, boolean muted);
    }

    /**
     * 当频道内有用户或主播停用或启用本地视频时，会触发该回调。
     */
    interface OnUserMuteVideoListener {
        /**
         * @param uid   用户 ID
         * @param muted true 为停用，false 为启用。
         */
        void onUserMuteVideo(int uid, boolean muted);
    }

    /**
     * 当远端用户离开频道时，会触发该回调。
     */
    interface OnUserOfflineListener {

        /**
         * @param uid    离线用户的用户 ID。
         * @param reason 用户离线的原因
         */
        void onUserOffline(int uid, int reason);
    }

    /**
     * 视频宽度和高度发生变化回调。
     */
    interface OnVideoSizeChangedListener {
        /**
         * @param uid      指定是哪个用户的视频流发生大小变化。
         * @param width    视频流宽（像素）。
         * @param height   视频流高（像素）。
         * @param rotation 视频旋转信息。
         */
        void onVideoSizeChanged(int uid, int width, int height, int rotation);
    }

    /**
     * 当 API 调用触发警告时，SDK 触发本回调并报告警告代码。
     */
    interface OnWarningListener {

        /**
         * @param warn 警告码
         */
        void onWarning(int warn);
    }
}
