/*
 * Runs an RTC engine for a live-stream viewer on its own looper thread and relays the engine's
 * events to listeners on the main thread. A control method called from another thread is packed
 * into a Message whose code matches a case in WorkThreadHandler, which calls the same method again
 * on the work thread, where it reaches the engine. The engine and both handlers are created in
 * onLooperPrepared, so each engine control method quietly returns until the thread is started and
 * its looper is ready. LivePlayerRtcEventHandler posts each engine event to the main looper,
 * calling a global listener and, for per-user events, a listener kept per uid in targetMap.
 * targetMap also holds the per-uid SurfaceViews that onUserJoined attaches to remote video on the
 * work thread, and leaveAndQuit tears everything down.
 */
package com.alrolia.liveplayer.media;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.alrolia.liveplayer.bean.LivePlayerChannelVO;
import com.alrolia.liveplayer.interfaces.ILivePlayer;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Package-private and final. Because the engine is built in onLooperPrepared, start() has to be
 * called before any control method does anything.
 */
final class LivePlayerWorkThread extends HandlerThread{

    private Context context;
    private String appId;
    /**
     * Created only in initEngine on the work thread. While it is null, every engine control method
     * returns without effect.
     */
    private RtcEngine rtcEngine = null;

    /**
     * Aggregate listener for channel-wide events such as connection changes, errors, join, rejoin,
     * leave, token expiry and warnings. Each of those callbacks runs it after the matching
     * specific listener.
     */
    private ILivePlayer.OnLiveListener liveListener = null;
    /**
     * Holds two kinds of value keyed by uid plus a suffix. For example, uid 1001 gives
     * "1001_SurfaceView" for its render view and "1001_OnLiveListener" for its per-user listener.
     * It is synchronized because setters run on the caller's thread, while reads run on the work
     * thread and the main thread.
     */
    private Map<CharSequence, Object> targetMap = Collections.synchronizedMap(new HashMap<CharSequence, Object>());

    /**
     * Bound to this thread's looper in onLooperPrepared. Until then it is null, and the control
     * methods return early.
     */
    private WorkThreadHandler handler = null;
    /**
     * Target for every listener callback. An engine event that arrives while this is null is
     * dropped, not delivered.
     */
    private Handler mainHandler = null;

    /**
     * Resolved once, when the class is loaded.
     */
    private static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Read only once, in onLooperPrepared, and called on the work thread. It must be set before
     * start() to be sure of getting onWorkThreadReady.
     */
    private OnWorkThreadStateListener stateListener = null;

    /**
     * Per-event global listeners. The matching callback checks each one for null at dispatch time
     * on the main thread, and calls it before the aggregate or per-user listener.
     */
    private ILivePlayer.OnErrorListener errorListener = null;
    private ILivePlayer.OnWarningListener warningListener = null;
    private ILivePlayer.OnUserJoinedListener userJoinedListener = null;
    private ILivePlayer.OnUserOfflineListener userOfflineListener = null;
    private ILivePlayer.OnJoinChannelListener joinChannelListener = null;
    private ILivePlayer.OnRejoinChannelListener rejoinChannelListener = null;
    private ILivePlayer.OnLeaveChannelListener leaveChannelListener = null;
    private ILivePlayer.OnConnectionInterruptedListener connectionInterruptedListener = null;
    private ILivePlayer.OnConnectionLostListener connectionLostListener = null;
    private ILivePlayer.OnConnectionBannedListener connectionBannedListener = null;
    private ILivePlayer.OnTokenWillExpireListener tokenWillExpireListener = null;
    private ILivePlayer.OnTokenExpiredListener tokenExpiredListener = null;
    private ILivePlayer.OnFirstRemoteAudioFrameListener firstRemoteAudioFrameListener = null;
    private ILivePlayer.OnFirstRemoteVideoFrameListener firstRemoteVideoFrameListener = null;
    private ILivePlayer.OnUserMuteAudioListener userMuteAudioListener = null;
    private ILivePlayer.OnUserMuteVideoListener userMuteVideoListener = null;
    private ILivePlayer.OnRemoteVideoStateListener remoteVideoStateListener = null;
    private ILivePlayer.OnAudioQualityListener audioQualityListener = null;
    private ILivePlayer.OnNetworkQualityListener networkQualityListener = null;
    private ILivePlayer.OnVideoSizeChangedListener videoSizeChangedListener = null;

    /**
     * Only stores its arguments and names the thread; no engine work happens until the looper is
     * prepared.
     */
    LivePlayerWorkThread(Context context, String appId){
        super("liveplayer");
        final String logPath = storageRoot
                + File.separator + context.getPackageName()
                + "/log/liveplayer.log";

        this.context = context;
        this.appId = appId;
    }

    @Override
    protected void onLooperPrepared() {
        // The handler is created here, on the new thread, so its no-argument constructor binds it
        // to this thread's looper and not the caller's.
        this.handler = new WorkThreadHandler(this);

        // mainHandler is created before the engine, so events the engine raises right after
        // creation already have somewhere to go. If initEngine throws, the exception leaves this
        // method on the work thread and onWorkThreadReady is not called.
        this.initMainHandler();
        this.initEngine();

        if(this.stateListener != null){
            stateListener.onWorkThreadReady();
        }
    }

    private void initMainHandler(){
        // On the work thread, myLooper is this thread's own looper, so the condition holds and the
        // main-looper handler is created.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Runs only while no engine exists, so it never creates a second one. An empty or null appId
     * throws NullPointerException, and any failure from create is rethrown as
     * IllegalStateException carrying the stack trace text. The engine is then set to the
     * live-broadcasting profile with video and dual-stream mode turned on.
     */
    private void initEngine(){
        if(this.rtcEngine == null){
            if (TextUtils.isEmpty(appId)) {
                throw new NullPointerException("Need to use your App ID");
            }

            try {
                rtcEngine = RtcEngine.create(context, appId, new LivePlayerRtcEventHandler());
            } catch (Exception e){
                throw new IllegalStateException("Need to check rtc sdk init fatal error\n"
                        + Log.getStackTraceString(e));
            }

            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);

            rtcEngine.enableVideo();
            rtcEngine.enableDualStreamMode(true);
        }
    }

    /**
     * 设置状态监听器
     * @param listener 状态监听器
     */
    void setStateListener(OnWorkThreadStateListener listener){
        // A plain field write with no synchronization, read later by the work thread.
        this.stateListener = listener;
    }

    /**
     * 更新token
     * @param token new token
     */
    public void renewToken(String token){
        // The same guard opens every engine control method: before onLooperPrepared has run, the
        // call is silently lost, not queued.
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        // From another thread, the token travels in message.obj under code 3. WorkThreadHandler
        // then calls renewToken again on the work thread, where this check fails and the engine is
        // called. The caller gets no result or error back.
        if(Thread.currentThread() != this){
            Message message = new Message();
            message.what = 3;
            message.obj = token;
            handler.sendMessage(message);
            return;
        }

        this.rtcEngine.renewToken(token);
    }

    /**
     * 开启音频
     */
    public void enableAudio(){
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        // Off-thread calls are forwarded with code 7, which has no arguments.
        if(Thread.currentThread() != this){
            Message message = new Message();
            message.what = 7;
            handler.sendMessage(message);
            return;
        }

        this.rtcEngine.enableAudio();
    }

    /**
     * 开启视频
     */
    public void enableVideo(){
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        // Off-thread calls are forwarded with code 5.
        if(Thread.currentThread() != this){
            Message message = new Message();
            message.what = 5;
            handler.sendMessage(message);
            return;
        }

        this.rtcEngine.enableVideo();
    }

    /**
     * 关闭音视频
     */
    public void disableMedia(){
        // Each half does its own guard and forwarding. Off-thread, the two messages are queued on
        // one FIFO handler, so video is turned off before audio.
        this.disableVideo();
        this.disableAudio();
    }

    /**
     * 开启音视频
     */
    public void enableMedia(){
        // Queued in order from another thread: video is enabled before audio.
        this.enableVideo();
        this.enableAudio();
    }


    /**
     * 离开通道，并且退出新线程
     */
    public void leaveAndQuit() {
        if(this.rtcEngine == null || this.handler == null){
            return;
        }


        // HandlerThread.currentThread is the inherited static Thread.currentThread. Off-thread,
        // code 0 is queued behind any earlier commands, so those run before the teardown.
        if(HandlerThread.currentThread() != this){
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            return;
        }

        // The order matters: leave the channel, destroy the engine, then drop every message still
        // pending on the work handler. That includes view-binding Runnables posted by onUserJoined
        // and commands queued after the quit request. Then the views and per-user listeners are
        // cleared, and finally the looper stops.
        this.rtcEngine.leaveChannel();

        RtcEngine.destroy();

        this.handler.removeCallbacksAndMessages(null);
        this.targetMap.clear();

        // Stops the looper. After this, the handler stays non-null, so later off-thread calls post
        // to a looper that has quit.
        this.quit();
    }

    /**
     * 为指定的用户设置Render
     * @param uid 用户uid
     * @param surfaceView 渲染载体
     */
    void setRemoteView(int uid, SurfaceView surfaceView){
        // Stored under "<uid>_SurfaceView", replacing any earlier view for that uid. Only
        // onUserJoined attaches it to the engine, so a view registered after that user's join
        // event is not bound by this class.
        CharSequence key = TextUtils.concat(String.valueOf(uid), "_SurfaceView");
        targetMap.put(key, surfaceView);
    }


    public void setLiveListener(ILivePlayer.OnLiveListener listener){
        this.liveListener = listener;
    }

    public void setUserLiveListener(int uid, ILivePlayer.OnUserLiveListener listener){
        // Stored under "<uid>_OnLiveListener". Passing null leaves a key whose value fails the
        // instanceof test in getUserLiveListener, so it behaves as unregistering.
        CharSequence key = TextUtils.concat(String.valueOf(uid), "_OnLiveListener");
        targetMap.put(key, listener);
    }

    public void setTokenWillExpireListener(ILivePlayer.OnTokenWillExpireListener listener){
        this.tokenWillExpireListener = listener;
    }

    /**
     * Returns null when no view is registered for the uid or the stored value is not a
     * SurfaceView.
     */
    public SurfaceView getSurfaceView(int uid){
        CharSequence key = TextUtils.concat(String.valueOf(uid), "_SurfaceView");
        return targetMap.containsKey(key)
                && targetMap.get(key) instanceof SurfaceView
                ?
                (SurfaceView) targetMap.get(key)
                : null;
    }

    /**
     * 关闭视频模块
     */
    public void disableVideo(){
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        // Off-thread calls are forwarded with code 6.
        if(Thread.currentThread() != this){
            Message message = new Message();
            message.what = 6;
            handler.sendMessage(message);
            return;
        }

        this.rtcEngine.disableVideo();
    }

    /**
     * 加入频道
     * @param token  token
     * @param channelName 频道名
     * @param uid  用户ID
     * @param remoteUid 主播uid
     */
    public void joinChannel(String token, String channelName, int uid, int remoteUid) {
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        // From another thread, all four arguments are wrapped in a LivePlayerChannelVO under code
        // 1. The handler unpacks them with getAnchorId supplying remoteUid.
        if(Thread.currentThread() != this){
            LivePlayerChannelVO vo = new LivePlayerChannelVO(token, channelName, uid, remoteUid);
            Message message = new Message();
            message.what = 1;
            message.obj = vo;
            handler.sendMessage(message);
            return;
        }


        // Playback volume is reset to 100 before every join, so a level set earlier with
        // setPlaybackVolume does not carry over into a new join.
        this.rtcEngine.adjustPlaybackSignalVolume(100);

        // Join the channel with the given token and channel name
        this.rtcEngine.joinChannel(token, channelName, "", uid);
    }


    public void setPlaybackVolume(int volume){
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        // The volume rides in arg1, code 9, and reaches the engine without any range check here.
        if(Thread.currentThread() != this){
            Message message = new Message();
            message.what = 9;
            message.arg1 = volume;
            handler.sendMessage(message);
            return;
        }

        this.rtcEngine.adjustPlaybackSignalVolume(volume);
    }

    /**
     * 离开频道
     * @param channelName 频道名
     */
    public void leaveChannel(String channelName) {
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        // Off-thread calls are forwarded with code 2, with the channel name in obj.
        if(Thread.currentThread() != this){
            Message message = new Message();
            message.what = 2;
            message.obj = channelName;
            handler.sendMessage(message);
            return;
        }


        this.rtcEngine.leaveChannel();
    }


    /**
     * Receives engine events and copies each event's arguments into final parameters captured by a
     * Runnable posted to mainHandler. Listeners therefore run on the main thread, and each
     * listener field is read when the Runnable runs, not when the event arrived. Per-user events
     * also look up the uid's OnUserLiveListener, which the assignments below show can stand for
     * each per-event listener type.
     */
    private class LivePlayerRtcEventHandler extends IRtcEngineEventHandler {
        @Override
        public void onAudioQuality(final int uid, final int quality, final short delay, final short lost) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(audioQualityListener != null){
                        audioQualityListener.onAudioQuality(uid, quality, delay, lost);
                    }


                    ILivePlayer.OnAudioQualityListener listener = getUserLiveListener(uid);
                    if(null != listener){
                        listener.onAudioQuality(uid, quality, delay, lost);
                    }
                }
            });
        }

        @Override
        public void onConnectionBanned() {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(connectionBannedListener != null){
                        connectionBannedListener.onConnectionBanned();
                    }

                    if(liveListener != null){
                        liveListener.onConnectionBanned();
                    }
                }
            });
        }

        @Override
        public void onConnectionInterrupted() {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(connectionInterruptedListener != null){
                        connectionInterruptedListener.onConnectionInterrupted();
                    }

                    if(liveListener != null){
                        liveListener.onConnectionInterrupted();
                    }
                }
            });
        }

        @Override
        public void onConnectionLost() {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(connectionLostListener != null){
                        connectionLostListener.onConnectionLost();
                    }

                    if(liveListener != null){
                        liveListener.onConnectionLost();
                    }
                }
            });
        }

        @Override
        public void onError(final int err) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(errorListener != null){
                        errorListener.onError(err);
                    }

                    if(liveListener != null){
                        liveListener.onError(err);
                    }
                }
            });
        }

        @Override
        public void onFirstRemoteAudioFrame(final int uid, final int elapsed) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(firstRemoteAudioFrameListener != null){
                        firstRemoteAudioFrameListener.onFirstRemoteAudioFrame(uid, elapsed);
                    }

                    ILivePlayer.OnFirstRemoteAudioFrameListener listener = getUserLiveListener(uid);

                    if(null != listener){
                        listener.onFirstRemoteAudioFrame(uid, elapsed);
                    }
                }
            });
        }

        @Override
        public void onFirstRemoteVideoFrame(final int uid, final int width, final int height, final int elapsed) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(firstRemoteVideoFrameListener != null){
                        firstRemoteVideoFrameListener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                    }

                    ILivePlayer.OnFirstRemoteVideoFrameListener listener = getUserLiveListener(uid);

                    if(null != listener){
                        listener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                    }
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(joinChannelListener != null){
                        joinChannelListener.onJoinChannel(channel, uid, elapsed);
                    }

                    if(liveListener != null){
                        liveListener.onJoinChannel(channel, uid, elapsed);
                    }
                }
            });
        }

        @Override
        public void onLeaveChannel(final RtcStats stats) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(leaveChannelListener != null){
                        leaveChannelListener.onLeaveChannel(stats);
                    }

                    if(liveListener != null){
                        liveListener.onLeaveChannel(stats);
                    }
                }
            });
        }

        @Override
        public void onNetworkQuality(final int uid, final int txQuality, final int rxQuality) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(networkQualityListener != null){
                        networkQualityListener.onNetworkQuality(uid, txQuality, rxQuality);
                    }

                    ILivePlayer.OnNetworkQualityListener listener = getUserLiveListener(uid);

                    if(null != listener){
                        listener.onNetworkQuality(uid, txQuality, rxQuality);
                    }
                }
            });
        }

        @Override
        public void onRejoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(rejoinChannelListener != null){
                        rejoinChannelListener.onRejoinChannel(channel, uid, elapsed);
                    }

                    if(liveListener != null){
                        liveListener.onRejoinChannel(channel, uid, elapsed);
                    }
                }
            });
        }

        @Override
        public void onRemoteVideoStateChanged(final int uid, final int state) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(remoteVideoStateListener != null){
                        remoteVideoStateListener.onRemoteVideoState(uid, state);
                    }

                    ILivePlayer.OnRemoteVideoStateListener listener = getUserLiveListener(uid);
                    if(listener != null){
                        listener.onRemoteVideoState(uid, state);
                    }
                }
            });
        }

        @Override
        public void onRequestToken() {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(tokenExpiredListener != null){
                        tokenExpiredListener.onTokenExpired();
                    }

                    if(liveListener != null){
                        liveListener.onTokenExpired();
                    }
                }
            });

        }

        @Override
        public void onTokenPrivilegeWillExpire(final String token) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(tokenWillExpireListener != null){
                        tokenWillExpireListener.onTokenWillExpire(token);
                    }
                }
            });

        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            // View binding is posted to the work thread, where the other engine calls run, and it
            // does not depend on mainHandler. If no SurfaceView is registered for the uid, binding
            // is skipped but the listeners below are still notified.
            if(handler != null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(rtcEngine != null){
                            SurfaceView surfaceView = null;
                            CharSequence key = TextUtils.concat(String.valueOf(uid), "_SurfaceView");
                            if(targetMap.containsKey(key)){
                                // The cast holds because only setRemoteView writes "_SurfaceView"
                                // keys here, and it always stores a SurfaceView.
                                surfaceView = (SurfaceView) targetMap.get(key);
                            }
                            if(surfaceView == null){
                                return;
                            }

                            // Video is enabled again before binding, then the view is attached in
                            // fit mode and the high stream is requested for this uid.
                            rtcEngine.enableVideo();
                            // Set the remote video view
                            rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView,
                                    VideoCanvas.RENDER_MODE_FIT, uid));
                            // Start the remote video in the high video stream type
                            rtcEngine.setRemoteVideoStreamType(uid,
                                    Constants.VIDEO_STREAM_HIGH);

                        }
                    }
                });
            }

            // Listener notification is independent of the binding above and runs on the main
            // thread.
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(userJoinedListener != null){
                        userJoinedListener.onUserJoined(uid, elapsed);
                    }

                    ILivePlayer.OnUserJoinedListener listener = getUserLiveListener(uid);
                    if(listener != null){
                        listener.onUserJoined(uid, elapsed);
                    }
                }
            });
        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(userMuteAudioListener != null){
                        userMuteAudioListener.onUserMuteAudio(uid, muted);
                    }

                    ILivePlayer.OnUserMuteAudioListener listener = getUserLiveListener(uid);
                    if(listener != null){
                        listener.onUserMuteAudio(uid, muted);
                    }
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(userMuteVideoListener != null){
                        userMuteVideoListener.onUserMuteVideo(uid, muted);
                    }

                    ILivePlayer.OnUserMuteVideoListener listener = getUserLiveListener(uid);
                    if(listener != null){
                        listener.onUserMuteVideo(uid, muted);
                    }
                }
            });

        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(userOfflineListener != null){
                        userOfflineListener.onUserOffline(uid, reason);
                    }

                    ILivePlayer.OnUserOfflineListener listener = getUserLiveListener(uid);
                    if(listener != null){
                        listener.onUserOffline(uid, reason);
                    }
                }
            });
        }


        @Override
        public void onVideoSizeChanged(final int uid, final int width, final int height, final int rotation) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(videoSizeChangedListener != null){
                        videoSizeChangedListener.onVideoSizeChanged(uid, width, height, rotation);
                    }

                    ILivePlayer.OnVideoSizeChangedListener listener = getUserLiveListener(uid);
                    if(listener != null){
                        listener.onVideoSizeChanged(uid, width, height, rotation);
                    }
                }
            });

        }

        @Override
        public void onWarning(final int warn) {
            if(mainHandler == null){
                return;
            }

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(warningListener != null){
                        warningListener.onWarning(warn);
                    }

                    if(liveListener != null){
                        liveListener.onWarning(warn);
                    }
                }
            });

        }

        /**
         * Rebuilds the "<uid>_OnLiveListener" key at dispatch time. It returns null if nothing is
         * registered or the stored value is not an OnUserLiveListener.
         */
        private ILivePlayer.OnUserLiveListener getUserLiveListener(int uid){
            CharSequence key = TextUtils.concat(String.valueOf(uid), "_OnLiveListener");
            return targetMap.containsKey(key)
                    && targetMap.get(key) instanceof ILivePlayer.OnUserLiveListener
                    ?
                    (ILivePlayer.OnUserLiveListener) targetMap.get(key)
                    : null;
        }
    }

    /**
     * 关闭音频
     */
    public void disableAudio(){
        // Also called as the second step of disableMedia.
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        if(Thread.currentThread() != this && Thread.State.RUNNABLE == this.getState()){
            Message message = new Message();
            // Code 8 in WorkThreadHandler leads back here on the work thread.
            message.what = 8;
            handler.sendMessage(message);
            return;
        }

        this.rtcEngine.disableAudio();
    }

    /**
     * 设置视频的一些参数
     * @param configuration 参数对象
     */
    public void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration){
        if(this.rtcEngine == null || this.handler == null){
            return;
        }

        // The configuration object itself goes into obj under code 4, so changes the caller makes
        // to it before the work thread runs are what the engine sees.
        if(Thread.currentThread() != this){
            Message message = new Message();
            message.what = 4;
            message.obj = configuration;
            handler.sendMessage(message);
            return;
        }

        this.rtcEngine.setVideoEncoderConfiguration(configuration);
    }

    /**
     * Holds the work thread only through a WeakReference. If the reference has been cleared, every
     * message is ignored.
     */
    private static class WorkThreadHandler extends Handler{
        private WeakReference<LivePlayerWorkThread> threadRef = null;

        private WorkThreadHandler(LivePlayerWorkThread thread){
            this.threadRef = new WeakReference<>(thread);
        }

        private LivePlayerWorkThread getThread(){
            return this.threadRef != null ? this.threadRef.get() : null;
        }

        @Override
        public void handleMessage(Message msg) {
            LivePlayerWorkThread thread = getThread();
            switch (msg.what){
                case 0://leaveAndQuit
                    if(thread != null){
                        thread.leaveAndQuit();
                    }
                    break;
                case 1://joinChannel
                    if(thread != null){
                        LivePlayerChannelVO vo = (LivePlayerChannelVO) msg.obj;
                        // The VO's anchor id is passed as remoteUid, the fourth argument of
                        // joinChannel.
                        thread.joinChannel(vo.getToken(),vo.getChannelName(),vo.getUid(),vo.getAnchorId());
                    }

                    break;
                case 2://leaveChannel
                    if(thread != null){
                        thread.leaveChannel((String) msg.obj);
                    }

                    break;
                case 3://renewToken
                    if(thread != null){
                        thread.renewToken((String) msg.obj);
                    }
                    break;
                case 4://setVideoEncoderConfiguration
                    if(thread != null){
                        thread.setVideoEncoderConfiguration((VideoEncoderConfiguration) msg.obj);
                    }
                    break;
                case 5://enableVideo
                    if(thread != null){
                        thread.enableVideo();
                    }
                    break;
                case 6://disableVideo
                    if(thread != null){
                        thread.disableVideo();
                    }
                    break;
                case 7://enableAudio
                    if(thread != null){
                        thread.enableAudio();
                    }
                    break;
                case 8://disableAudio
                    if(thread != null){
                        thread.disableAudio();
                    }
                    break;
                case 9://setPlaybackVolume
                    if(thread != null){
                        // The volume comes back out of arg1, where setPlaybackVolume put it.
                        thread.setPlaybackVolume(msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Called once from onLooperPrepared on the work thread, after the handlers and the engine are
     * in place and before the looper starts processing messages.
     */
    public interface OnWorkThreadStateListener{
        void onWorkThreadReady();
    }
}
