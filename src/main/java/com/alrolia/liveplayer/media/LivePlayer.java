/*
 * Wraps one work thread that drives an RtcEngine session and records its progress in a shared
 * LiveState. start creates the thread. When the thread reports ready, the state moves from NOT to
 * READY and onPrepared is posted. joinChannel is forwarded only in READY, and remote-user events
 * then move the state to LIVING or LOST. stop, resume, muteRemoteAudio and renewToken act only in
 * LIVING, STOP or LOST. release quits the thread, or defers the quit if the thread is not ready
 * yet. Events from the work thread reach callers through adapters that read this object's listener
 * fields when each event fires.
 */
package com.alrolia.liveplayer.media;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.alrolia.liveplayer.interfaces.ILivePlayer;
import com.blankj.utilcode.util.Utils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * One shared instance, created on the first getInstance call; LivePlayerManager reaches the player
 * through it.
 */
public class LivePlayer {
    private LivePlayerWorkThread workThread;
    /**
     * Many methods check this value before acting, so it is the only record of whether the thread
     * is ready, a channel was joined, or the player was released.
     */
    private ILivePlayer.LiveState state = ILivePlayer.LiveState.NOT;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * called getInstance.
     */
    private Handler handler = new Handler();
    private ILivePlayer.OnPreparedListener preparedListener = null;
    private ILivePlayer.OnLiveListener liveListener = null;
    private ILivePlayer.OnUserLiveListener userLiveListener = null;
    /**
     * Thread that release() marked while the state was NOT; the ready callback compares itself
     * against this field and quits instead of reporting ready.
     */
    private LivePlayerWorkThread pendingQuitThread = null;

    private LivePlayer() {
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, so the instance is
     * created lazily and once, with no explicit lock.
     */
    private static class InnerInstance {
        private static LivePlayer instance = new LivePlayer();
    }

    public static LivePlayer getInstance() {
        return InnerInstance.instance;
    }

    /**
     * Each call replaces workThread and resets the state. The ready callback keeps its own thread
     * in the final local thread, so a deferred quit targets exactly the thread that was marked.
     */
    void start(Context context, String appId) {
        final LivePlayerWorkThread thread = new LivePlayerWorkThread(context, appId);
        synchronized (this) {
            workThread = thread;
            // Each start begins a new lifetime, so a release() before this thread is ready quits it.
            state = ILivePlayer.LiveState.NOT;
        }
        workThread.setStateListener(new LivePlayerWorkThread.OnWorkThreadStateListener() {
            @Override
            public void onWorkThreadReady() {
              synchronized (LivePlayer.this) {
                // Example: start sets NOT, then release() runs before the thread is ready, marks
                // this thread and sets RELEASE. When ready arrives the match quits the thread and
                // clears the marker; the state stays RELEASE and onPrepared is never posted.
                if (thread == pendingQuitThread) {
                    pendingQuitThread = null;
                    thread.leaveAndQuit();
                    return;
                }
                // READY is set before onPrepared is posted, so a joinChannel() made from
                // onPrepared passes its READY check. A listener set later is told by
                // setOnPreparedListener.
                state = ILivePlayer.LiveState.READY;
                if (preparedListener != null && handler != null) {
                    // The runnable runs later on the handler's looper, outside this lock, and
                    // reads preparedListener only at that moment.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            preparedListener.onPrepared();
                        }
                    });
                }
              }
            }
        });
        workThread.start();
    }

    /**
     * Has an effect only after a channel was joined; called from STOP it disables media again and
     * the state stays STOP.
     */
    public void stop() {
        if (ILivePlayer.LiveState.LIVING == state ||
                ILivePlayer.LiveState.STOP == state ||
                ILivePlayer.LiveState.LOST == state) {
            workThread.disableMedia();
            state = ILivePlayer.LiveState.STOP;
        }
    }

    /**
     * Sets LIVING from any joined state, including LOST, even if no remote user has come back.
     */
    public void resume() {
        if (ILivePlayer.LiveState.LIVING == state ||
                ILivePlayer.LiveState.STOP == state ||
                ILivePlayer.LiveState.LOST == state
        ) {
            workThread.enableMedia();
            state = ILivePlayer.LiveState.LIVING;
        }
    }

    /**
     * Before ready, the started work thread is quit once it reports ready. Repeated calls leave
     * the state at RELEASE.
     */
    public synchronized void release() {
        // The thread is started but not yet ready, so leaveAndQuit is deferred to
        // onWorkThreadReady and the state moves straight to RELEASE.
        if (ILivePlayer.LiveState.NOT == state && workThread != null) {
            pendingQuitThread = workThread;
            state = ILivePlayer.LiveState.RELEASE;
            return;
        }
        // NOT with no thread ever started, or a second release, changes nothing.
        if (ILivePlayer.LiveState.NOT == state ||
                ILivePlayer.LiveState.RELEASE == state
        ) {
            return;
        }
        // Reached from READY, LIVING, STOP or LOST; every one of them leaves the channel and quits
        // the thread.
        workThread.leaveAndQuit();
        state = ILivePlayer.LiveState.RELEASE;
    }

    public ILivePlayer.LiveState getState() {
        return state;
    }

    /**
     * 声明接收远端视频的视图信息
     *
     * @param uid  远端用户
     * @param view 容器
     */
    public void setRemoteView(int uid, ViewGroup view) {
        // Each call creates a new SurfaceView and adds it to the container before binding it to
        // uid, so repeated calls add more views.
        SurfaceView surfaceView = addRenderView(view);
        workThread.setRemoteView(uid, surfaceView);
    }

    /**
     * 获取视频渲染SurfaceView
     */
    public SurfaceView getRenderView(int uid) {
        return workThread.getSurfaceView(uid);
    }

    /**
     * @param uid 取消接收远端指定用户语音功能
     */
    public void muteRemoteAudio(int uid) {
        if (ILivePlayer.LiveState.LIVING == state ||
                ILivePlayer.LiveState.STOP == state ||
                ILivePlayer.LiveState.LOST == state) {
            // Ignored before a channel is joined and after release.
            workThread.setPlaybackVolume(uid);
        }
    }

    /**
     * 添加渲染视图
     */
    private SurfaceView addRenderView(ViewGroup view) {
        // The renderer view is built from the application context and fills its container in both
        // directions.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(Utils.getApp().getApplicationContext());
        view.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return surfaceView;
    }

    /**
     * 设置视频参数
     */
    public void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        // Applied only in READY, that is, after the thread is ready and before any remote user
        // joins or sends a first frame.
        if (ILivePlayer.LiveState.READY == state) {
            workThread.setVideoEncoderConfiguration(configuration);
        }
    }

    /**
     * This method and the ready callback hold the same lock. A listener set once is therefore
     * posted once: by the callback if it was set before ready, or here if it was set after.
     */
    synchronized void setOnPreparedListener(final ILivePlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
        // Set after the work thread reported ready, the listener is told at once.
        if (ILivePlayer.LiveState.READY == state && preparedListener != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    preparedListener.onPrepared();
                }
            });
        }
    }

    public void setOnLiveListener(final ILivePlayer.OnLiveListener liveListener) {
        this.liveListener = liveListener;
        // The adapter reads liveListener when each event fires, so a later call that replaces the
        // field, or sets it to null, takes effect without the work thread knowing.
        workThread.setLiveListener(new ILivePlayer.OnLiveListener() {
            @Override
            public void onConnectionInterrupted() {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onConnectionInterrupted();
                }
            }

            @Override
            public void onError(int err) {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onError(err);
                }
            }

            @Override
            public void onConnectionBanned() {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onConnectionBanned();
                }
            }

            @Override
            public void onConnectionLost() {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onConnectionLost();
                }
            }

            @Override
            public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onLeaveChannel(stats);
                }
            }

            @Override
            public void onJoinChannel(String channel, int uid, int elapsed) {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onJoinChannel(channel, uid, elapsed);
                }
            }

            @Override
            public void onRejoinChannel(String channel, int uid, int elapsed) {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onRejoinChannel(channel, uid, elapsed);
                }
            }

            @Override
            public void onTokenExpired() {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onTokenExpired();
                }
            }

            @Override
            public void onWarning(int warn) {
                if (LivePlayer.this.liveListener != null) {
                    LivePlayer.this.liveListener.onWarning(warn);
                }
            }
        });
    }

    public void setOnUserLiveListener(int uid, final ILivePlayer.OnUserLiveListener userLiveListener) {
        this.userLiveListener = userLiveListener;
        // Each call stores the listener and registers a new adapter for uid; every event goes to
        // the most recently stored listener.
        workThread.setUserLiveListener(uid, new ILivePlayer.OnUserLiveListener() {
            @Override
            public void onAudioQuality(int uid, int quality, short delay, short lost) {
                LivePlayer.this.userLiveListener.onAudioQuality(uid, quality, delay, lost);
            }

            @Override
            public void onUserMuteAudio(int uid, boolean muted) {
                LivePlayer.this.userLiveListener.onUserMuteAudio(uid, muted);
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                LivePlayer.this.userLiveListener.onUserJoined(uid, elapsed);
                // A remote user joining marks the session LIVING.
                state = ILivePlayer.LiveState.LIVING;
            }

            @Override
            public void onRemoteVideoState(int uid, int state) {
                LivePlayer.this.userLiveListener.onRemoteVideoState(uid, state);
            }

            @Override
            public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
                LivePlayer.this.userLiveListener.onVideoSizeChanged(uid, width, height, rotation);
            }

            @Override
            public void onFirstRemoteAudioFrame(int uid, int elapsed) {
                LivePlayer.this.userLiveListener.onFirstRemoteAudioFrame(uid, elapsed);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                LivePlayer.this.userLiveListener.onUserOffline(uid, reason);
                // Stays LOST until another user joins, a first video frame arrives, or resume() is
                // called.
                state = ILivePlayer.LiveState.LOST;
            }

            @Override
            public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
                LivePlayer.this.userLiveListener.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                // A first remote frame also marks LIVING, even if onUserJoined was not seen.
                state = ILivePlayer.LiveState.LIVING;
            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                LivePlayer.this.userLiveListener.onNetworkQuality(uid, txQuality, rxQuality);
            }

            @Override
            public void onUserMuteVideo(int uid, boolean muted) {
                LivePlayer.this.userLiveListener.onUserMuteVideo(uid, muted);
            }
        });
    }

    public void setOnTokenWillExpireListener(ILivePlayer.OnTokenWillExpireListener tokenWillExpireListener) {
        // Passed straight to the work thread, with no adapter and no state check.
        workThread.setTokenWillExpireListener(tokenWillExpireListener);
    }

    public void renewToken(String token) {
        // Null or empty tokens are ignored.
        if (TextUtils.isEmpty(token)){
            return;
        }
        // Renews only after a channel was joined. In NOT, READY or RELEASE the token is dropped.
        if (ILivePlayer.LiveState.LIVING == state ||
                ILivePlayer.LiveState.STOP == state ||
                ILivePlayer.LiveState.LOST == state) {
            workThread.renewToken(token);
        }
    }

    /**
     * 连频道
     */
    public void joinChannel(String token, String channelId, int optionalInfo, int optionalUid) {
        // Outside READY, including after a remote user joined, the join is dropped without notice.
        if (ILivePlayer.LiveState.READY == state) {
            workThread.joinChannel(token, channelId, optionalInfo, optionalUid);
        }
    }


}
