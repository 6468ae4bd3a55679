// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), written for this project: the SDK's native code can't load on the JVM.
package io.agora.rtc;

/** Callbacks of an engine; they arrive on the engine's own callback thread, never the main thread. */
public abstract class IRtcEngineEventHandler {
    /** Statistics of one stay in a channel, reported by onLeaveChannel. */
    public static class RtcStats {
        /** Seconds since the join. */
        public int totalDuration;
        /** Users in the channel when it was left, this one included. */
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onUserMuteAudio(int uid, boolean muted) {}
    public void onUserMuteVideo(int uid, boolean muted) {}
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {}
    public void onRemoteVideoStateChanged(int uid, int state) {}
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {}
    public void onAudioQuality(int uid, int quality, short delay, short lost) {}
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onConnectionInterrupted() {}
    public void onConnectionLost() {}
    public void onConnectionBanned() {}
    public void onRequestToken() {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onError(int err) {}
    public void onWarning(int warn) {}
}
