/*
 * Wraps the TRTC SDK behind the app's IGslLiveEngine interface as a process-wide singleton, so
 * callers never touch SDK types directly. Control calls (join, publish, preview, role and view
 * setup) turn the app's enums into TRTC constants and act on one shared TRTCCloudImpl. SDK
 * callbacks are copied into app entities and handed to the registered IGslLiveEngineEventHandler
 * through runOnListenerThread, while selected actions and events are also reported through a
 * GslBuriedPointExpress tagged "live". The role and profile chosen before join decide how the room
 * is entered, and destroy releases the SDK and clears the singleton so the next getInstance starts
 * fresh.
 */
package com.callerex.gsl.service.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.callerex.gsl.common.express.GslBuriedPointExpress;
import com.callerex.gsl.manager.live.GslLiveNetQuality;
import com.callerex.gsl.service.live.entity.GslAudioEncoderConfiguration;
import com.callerex.gsl.service.live.entity.GslLiveJoinParam;
import com.callerex.gsl.service.live.entity.GslStatistics;
import com.callerex.gsl.service.live.entity.GslVideoEncoderConfiguration;
import com.callerex.gsl.service.live.enums.GslLiveProfileType;
import com.callerex.gsl.service.live.enums.GslLiveRoleType;
import com.callerex.gsl.service.live.enums.GslLiveViewMode;
import com.callerex.gsl.service.live.enums.GslVideoResolutionMode;
import com.callerex.gsl.service.live.interfaces.IGslLiveDeviceManager;
import com.callerex.gsl.service.live.interfaces.IGslLiveEngine;
import com.callerex.gsl.service.live.interfaces.IGslLiveEngineEventHandler;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class GslLiveEngineTrtcImpl implements IGslLiveEngine {
    // 声明引擎
    private TRTCCloudImpl mClient;
    /**
     * Bound to the main looper in the constructor; runOnListenerThread posts callbacks here unless
     * the caller is already on that looper.
     */
    private Handler  mListenerHandler;
    private Handler  mMainHandler;
    /**
     * App callback target; while it is null, SDK events are not forwarded, though telemetry is
     * still posted.
     */
    private IGslLiveEngineEventHandler mHandler;

    // 客户端角色
    private final String ROLE_AUDIENCE = "audience";
    private final String ROLE_ANCHOR   = "anchor";
    /**
     * Read by join to choose the TRTC role and sent as the "role" value in the join and switchRole
     * events; it is reset to audience by destroy.
     */
    private String       userRole      = ROLE_AUDIENCE;
    // 直播类型
    private GslLiveProfileType           mLiveType   = GslLiveProfileType.LIVE_PROFILE_LIVE;

    /**
     * Cleared by destroy, so a later getInstance builds a new engine with a new SDK instance and
     * listener.
     */
    private static GslLiveEngineTrtcImpl instance    = null;

    // 数据统计及上报
    private final GslBuriedPointExpress gslBuriedPointCourie;

    /**
     * Synchronized so that two threads calling at once cannot each build an engine; the context is
     * only used on the first call, and later calls ignore it.
     */
    public static synchronized GslLiveEngineTrtcImpl getInstance(Context context) {
        if (instance == null) {
            instance = new GslLiveEngineTrtcImpl(context);
        }
        return instance;
    }

    /**
     * Runs the callback inline when the caller is already on the listener handler's looper, and
     * posts it otherwise, so the app handler always sees events on that looper in arrival order.
     */
    private void runOnListenerThread(final Runnable callback) {
        // A callback that runs after destroy or registerEventHandler(null) finds no handler and
        // is dropped.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    callback.run();
                }
            }
        };
        if (mListenerHandler == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mMainHandler.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            if (Looper.myLooper() != mListenerHandler.getLooper()) {
                mListenerHandler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * Builds the SDK client, attaches a listener that turns SDK events into
     * IGslLiveEngineEventHandler calls, and posts a "create" event; it runs only through
     * getInstance.
     */
    private GslLiveEngineTrtcImpl(final Context context) {
        mListenerHandler = new Handler(context.getMainLooper());
        mMainHandler = new Handler(context.getMainLooper());

        // 获取 TRTC 单例对象
        mClient = (TRTCCloudImpl) TRTCCloudImpl.sharedInstance(context);
        // 设置 TRTC 事件回调
        mClient.setListener(new TRTCCloudListener() {
            // Connection lost, recovery and reconnect attempts are passed only to the base
            // listener and never reach the app handler.
            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
            }

            @Override
            public void onConnectionRecovery() {
                super.onConnectionRecovery();
            }

            @Override
            public void onEnterRoom(final long result ) {
                super.onEnterRoom(result);
                if(mHandler!=null){
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            // Positive results count as success and are reported as 1; zero and
                            // negatives pass through as the failure code. For example, 850 gives
                            // onJoin(true, 1) and -100018 gives onJoin(false, -100018).
                            if (result > 0) {
                                mHandler.onJoin(true, 1);
                            } else {
                                mHandler.onJoin(false, result);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String message, Bundle bundle) {
                super.onError(code, message, bundle);
                if (mHandler != null) {
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onError(code, message);
                        }
                    });
                }

                // Reported whether or not an app handler is registered.
                if (gslBuriedPointCourie != null) {
                    gslBuriedPointCourie.post("error", new Pair<>("code", code), new Pair<>("message", message));
                }
            }

            @Override
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);

                if (mHandler != null) {
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onLeave();
                        }
                    });
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
                super.onNetworkQuality(trtcQuality, arrayList);

                if(mHandler!=null){
                    // 转换格式
                    final GslLiveNetQuality localQuality = new GslLiveNetQuality();
                    // The SDK objects are copied here, on the callback thread, before posting, so
                    // the posted runnable reads only the copies.
                    localQuality.setUserId(trtcQuality.userId);
                    localQuality.setQuality(trtcQuality.quality);
                    final List<GslLiveNetQuality> remoteList = new ArrayList<>();
                    for (TRTCCloudDef.TRTCQuality remoteQuality : arrayList) {
                        GslLiveNetQuality gslRemoteQuality = new GslLiveNetQuality();
                        gslRemoteQuality.setQuality(remoteQuality.quality);
                        gslRemoteQuality.setUserId(remoteQuality.userId);

                        remoteList.add(gslRemoteQuality);
                    }

                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onNetworkQuality(localQuality, remoteList);
                        }
                    });
                }
            }

            @Override
            public void onRemoteUserEnterRoom(final String userId) {
                super.onRemoteUserEnterRoom(userId);
                if(mHandler!=null){
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onUserJoined(userId);
                        }
                    });
                }

            }

            @Override
            public void onRemoteUserLeaveRoom(final String userId, int reason) {
                super.onRemoteUserLeaveRoom(userId, reason);

                if(mHandler!=null){
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onUserOffline(userId);
                        }
                    });
                }
            }

            // Unlike onNetworkQuality, the copy below runs inside the posted runnable, so it reads
            // the SDK statistics object when the runnable executes.
            @Override
            public void onStatistics(final TRTCStatistics trtcStatistics) {
                super.onStatistics(trtcStatistics);

                if(mHandler!=null){
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the listed fields are copied; the remaining TRTCStatistics
                            // fields do not reach the app.
                            GslStatistics statistics = new GslStatistics();
                            statistics.appCpu = trtcStatistics.appCpu;
                            statistics.downLoss = trtcStatistics.downLoss;
                            statistics.receiveBytes = trtcStatistics.receiveBytes;
                            statistics.rtt = trtcStatistics.rtt;
                            statistics.sendBytes = trtcStatistics.sendBytes;
                            statistics.systemCpu = trtcStatistics.systemCpu;
                            statistics.upLoss = trtcStatistics.upLoss;
                            statistics.localArray = new ArrayList<>();
                            statistics.remoteArray = new ArrayList<>();

                            for (int i = 0; i < trtcStatistics.localArray.size(); i++) {
                                TRTCStatistics.TRTCLocalStatistics localStatistics = trtcStatistics.localArray.get(i);
                                GslStatistics.GslLocalStatistics gslStatistics = new GslStatistics.GslLocalStatistics();
                                gslStatistics.audioBitrate = localStatistics.audioBitrate;
                                gslStatistics.audioSampleRate = localStatistics.audioSampleRate;
                                gslStatistics.frameRate = localStatistics.frameRate;
                                gslStatistics.height = localStatistics.height;
                                gslStatistics.streamType = localStatistics.streamType;
                                gslStatistics.videoBitrate = localStatistics.videoBitrate;
                                gslStatistics.width = localStatistics.width;

                                statistics.localArray.add(gslStatistics);
                            }

                            for (int i = 0; i < trtcStatistics.remoteArray.size(); i++) {
                                // Remote entries also carry finalLoss.
                                TRTCStatistics.TRTCRemoteStatistics remoteStatistics = trtcStatistics.remoteArray.get(i);
                                GslStatistics.GslRemoteStatistics gslStatistics = new GslStatistics.GslRemoteStatistics();
                                gslStatistics.audioBitrate = remoteStatistics.audioBitrate;
                                gslStatistics.audioSampleRate = remoteStatistics.audioSampleRate;
                                gslStatistics.frameRate = remoteStatistics.frameRate;
                                gslStatistics.height = remoteStatistics.height;
                                gslStatistics.streamType = remoteStatistics.streamType;
                                gslStatistics.videoBitrate = remoteStatistics.videoBitrate;
                                gslStatistics.width = remoteStatistics.width;
                                gslStatistics.finalLoss = remoteStatistics.finalLoss;

                                statistics.remoteArray.add(gslStatistics);
                            }

                            mHandler.onStatistics(statistics);
                        }
                    });
                }

            }

            @Override
            public void onSwitchRole(final int newRole, final String reason) {
                super.onSwitchRole(newRole, reason);
                if(mHandler!=null){
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            // The SDK's integer role is passed through as is, without being mapped
                            // back to GslLiveRoleType, and userRole is not updated here.
                            mHandler.onClientRoleChanged(newRole, reason);
                        }
                    });
                }
            }

            @Override
            public void onTryToReconnect() {
                super.onTryToReconnect();
            }

            @Override
            public void onUserAudioAvailable(final String userId, final boolean available) {
                super.onUserAudioAvailable(userId, available);

                if(mHandler!=null) {
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onUserAudioAvailable(userId, available);
                        }
                    });
                }

                if (gslBuriedPointCourie != null) {
                    // The boolean becomes "STARTING" or "STOPPED"; the video event below uses the
                    // same two values.
                    gslBuriedPointCourie.post("remoteAudioStateChanged", new Pair<>("userId", userId), new Pair<>("state", available ? "STARTING" : "STOPPED"));
                }
            }

            @Override
            public void onUserSubStreamAvailable(final String userId, final boolean available) {
                super.onUserSubStreamAvailable(userId, available);
                if(mHandler!=null){
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onUserSubStreamAvailable(userId, available);
                        }
                    });
                }
            }

            @Override
            public void onUserVideoAvailable(final String userId, final boolean available) {
                super.onUserVideoAvailable(userId, available);

                if(mHandler!=null){
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.onUserVideoAvailable(userId, available);
                        }
                    });
                }


                if (gslBuriedPointCourie != null) {
                    gslBuriedPointCourie.post("remoteVideoStateChanged", new Pair<>("userId", userId), new Pair<>("state", available ? "STARTING" : "STOPPED"));
                }
            }

            @Override
            public void onWarning(final int code, final String message, Bundle bundle) {
                super.onWarning(code, message, bundle);

                if(mHandler!=null){
                    runOnListenerThread(new Runnable() {
                        @Override
                        public void run() {
                            // The method name onWaring is the one declared on the handler
                            // interface.
                            mHandler.onWaring(code, message);
                        }
                    });

                }
             }
        });

        /** 指定SDK返回音量大小的时间间隔，单位为毫秒。 */
        mClient.enableAudioVolumeEvaluation(300);

        // Assigned after the listener is attached, so a callback that ran before this line would
        // see null here, and the listener's null checks skip reporting in that case.
        gslBuriedPointCourie = new GslBuriedPointExpress("live");
        gslBuriedPointCourie.post("create");
    }


    /**
     * Releases the SDK, resets role to audience and profile to LIVE, and drops the handler, so no
     * later callbacks reach the app; a second call does nothing because instance is already null.
     */
    @Override
    public void destroy() {
        if (instance != null) {

            instance.destroyClient();

            // 客户端角色
            userRole    = ROLE_AUDIENCE;
            // 直播类型
            mLiveType   = GslLiveProfileType.LIVE_PROFILE_LIVE;

            instance = null;
            mHandler = null;
        }
    }

    /**
     * Destroys the engine first, then detaches the listener and the shared SDK instance.
     */
    private void destroyClient() {
        if (mClient != null) {
            mClient.destroy(); // 先销毁engine
            mClient.setListener(null);
            TRTCCloud.destroySharedInstance(); // 销毁实例

            // With the client null, every control method below becomes a no-op until a new engine
            // is created.
            mClient = null;
        }
    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        if (mClient != null) {
            if (enabled) {
                mClient.startLocalAudio();
            } else {
                mClient.stopLocalAudio();
            }
        }
    }

    /**
     * The container must be a GslTrtcLiveview, such as one from newLiveviewInstance; any other
     * View fails the cast with a ClassCastException. Preview starts with the front camera.
     */
    @Override
    public void enableLocalVideo(boolean enabled, View container) {
        if (mClient != null) {
            if (enabled) {
                mClient.startLocalPreview(true, (GslTrtcLiveview) container);
            } else {
                mClient.stopLocalPreview();
            }
        }
    }

    /**
     * The device manager is its own singleton and is not cleared by destroy.
     */
    @Override
    public IGslLiveDeviceManager getDeviceManager(Context context) {
        return GslLiveDeviceManager.getInstance(context);
    }

    /**
     * setRole and setLiveProfile must be called first, because the role and scene are read only
     * here. If the client is gone the room is not entered, but the join event is still posted.
     */
    @Override
    public void join(GslLiveJoinParam param) {
        TRTCCloudDef.TRTCParams trtcParam = new TRTCCloudDef.TRTCParams();
        trtcParam.sdkAppId = param.appId;
        trtcParam.roomId = param.roomId;
        trtcParam.userId = param.userId;
        trtcParam.userSig = param.userSig;
        // For example, after setRole(LIVE_ROLE_BROADCASTER) userRole is "anchor", so the user
        // enters as TRTCRoleAnchor; by default the user enters as an audience member.
        trtcParam.role = ROLE_ANCHOR.equals(userRole) ? TRTCCloudDef.TRTCRoleAnchor : TRTCCloudDef.TRTCRoleAudience;
        if (mClient != null) {
            // COMMUNICATION maps to the video call scene and LIVE to the live scene; any other
            // profile skips enterRoom and no onEnterRoom callback follows.
            switch (mLiveType) {
                case LIVE_PROFILE_COMMUNICATION:
                    mClient.enterRoom(trtcParam, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
                    break;
                case LIVE_PROFILE_LIVE:
                    mClient.enterRoom(trtcParam, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
                    break;
                default:
                    break;
            }
        }

        if (gslBuriedPointCourie != null) {
            gslBuriedPointCourie.post("join", new Pair<>("roomId", param.roomId), new Pair<>("role", userRole));
        }
    }

    /**
     * The SDK answers exitRoom with onExitRoom, which the listener forwards as onLeave.
     */
    @Override
    public void leave() {
        if (mClient != null) {
            mClient.exitRoom();

            if (gslBuriedPointCourie != null) {
                gslBuriedPointCourie.post("leave");
            }
        }
    }

    /**
     * Muting stops sending but leaves capture running; the posted event does not record whether it
     * muted or unmuted.
     */
    @Override
    public void muteLocalAudioStream(boolean muted) {
        if (mClient != null) {
            mClient.muteLocalAudio(muted);

            if (gslBuriedPointCourie != null) {
                gslBuriedPointCourie.post("muteLocalAudio");
            }
        }
    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        if (mClient != null) {
            mClient.muteLocalVideo(muted);

            if (gslBuriedPointCourie != null) {
                gslBuriedPointCourie.post("muteLocalVideo");
            }
        }
    }

    @Override
    public View newLiveviewInstance(Context context) {
        return new GslTrtcLiveview(context);
    }

    /**
     * Undoes startPreview's video mute and also unmutes audio, then restarts the front-camera
     * preview in the given view and starts the microphone, so local media is sent once the role
     * allows it.
     */
    @Override
    public void publish(View view) {
        if (mClient != null) {
            // Stopped before restarting so that the preview moves to the given view even if a
            // preview was already running elsewhere.
            mClient.stopLocalPreview();
            // 取消禁止发送视频数据
            mClient.muteLocalVideo(false);
            // 取消禁止发送音频数据
            mClient.muteLocalAudio(false);

            mClient.startLocalPreview(true, (GslTrtcLiveview) view);
            mClient.startLocalAudio();

            if (gslBuriedPointCourie != null) {
                gslBuriedPointCourie.post("publish");
            }
        }
    }

    /**
     * Passing null stops forwarding; runnables already posted check the field again and are
     * dropped.
     */
    @Override
    public void registerEventHandler(IGslLiveEngineEventHandler handler) {
        mHandler = handler;
    }

    /**
     * Only stored; it takes effect at the next join and does not change a room already entered.
     */
    @Override
    public void setLiveProfile(GslLiveProfileType profileType) {
        mLiveType = profileType;
    }

    /**
     * Only FILL and FIT are mapped; any other mode leaves the current render mode unchanged, and
     * the remote variants below follow the same rule.
     */
    @Override
    public void setLocalViewFillMode(GslLiveViewMode viewMode) {
        if (mClient != null) {
            switch (viewMode) {
                case GSL_LIVE_VIEW_MODE_FILL:
                    mClient.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    break;
                case GSL_LIVE_VIEW_MODE_FIT:
                    mClient.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void setRemoteSubStreamViewFillMode(String userId, GslLiveViewMode viewMode) {
        if (mClient != null) {
            switch (viewMode) {
                case GSL_LIVE_VIEW_MODE_FILL:
                    mClient.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    break;
                case GSL_LIVE_VIEW_MODE_FIT:
                    mClient.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setRemoteViewFillMode(String userId, GslLiveViewMode viewMode) {
        if (mClient != null) {
            switch (viewMode) {
                case GSL_LIVE_VIEW_MODE_FILL:
                    mClient.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
                    break;
                case GSL_LIVE_VIEW_MODE_FIT:
                    mClient.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The string is stored for join and, if the client exists, the role is switched at once; an
     * unmapped role changes nothing but is still reported with the current role.
     */
    @Override
    public void setRole(GslLiveRoleType roleType) {
        switch (roleType) {
            case LIVE_ROLE_AUDIENCE:
                userRole = ROLE_AUDIENCE;

                if (mClient != null) {
                    mClient.switchRole(TRTCCloudDef.TRTCRoleAudience);
                }
                break;
            case LIVE_ROLE_BROADCASTER:
                userRole = ROLE_ANCHOR;

                if (mClient != null) {
                    mClient.switchRole(TRTCCloudDef.TRTCRoleAnchor);
                }
                break;
            default:
                break;
        }

        if (gslBuriedPointCourie != null) {
            gslBuriedPointCourie.post("switchRole", new Pair<>("role", userRole));
        }
    }

    /**
     * Bitrate, fps and resolution are copied unchanged; fields of the configuration not read here
     * have no effect.
     */
    @Override
    public void setVideoEncoderConfiguration(GslVideoEncoderConfiguration configuration) {
        if (mClient!=null) {
            // 只映射 SDK 支持的编码参数
            TRTCCloudDef.TRTCVideoEncParam trtcVideoEncParam = new TRTCCloudDef.TRTCVideoEncParam();

            trtcVideoEncParam.videoBitrate      = configuration.bitrate;
            trtcVideoEncParam.videoFps          = configuration.fps;
            trtcVideoEncParam.videoResolution   = configuration.resolution;
            // Only landscape and portrait are mapped; any other mode keeps the default of
            // TRTCVideoEncParam.
            if(configuration.resolutionMode == GslVideoResolutionMode.VIDEO_RESOLUTION_LANDSCAPE){
                trtcVideoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
            }else if(configuration.resolutionMode == GslVideoResolutionMode.VIDEO_RESOLUTION_PORTRAIT){
                trtcVideoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
            }

            mClient.setVideoEncoderParam(trtcVideoEncParam);
        }
    }

    @Override
    public void setAudioEncoderConfiguration(GslAudioEncoderConfiguration configuration) {
    }

    /**
     * The container must be a GslTrtcLiveview, or the cast throws ClassCastException; the same
     * holds for setupRemoteView.
     */
    @Override
    public void setupRemoteSubStreamView(String userId, View container) {
        if (mClient != null) {
            mClient.startRemoteSubStreamView(userId, (GslTrtcLiveview) container);
        }
    }

    @Override
    public void setupRemoteView(String userId, View container) {
        if (mClient != null) {
            mClient.startRemoteView(userId, (GslTrtcLiveview) container);
        }
    }

    /**
     * Shows the local camera without sending it, because video is muted first; publish later
     * unmutes it.
     */
    @Override
    public void startPreview(boolean mirror, View view) {
        if (mClient != null) {
            mClient.muteLocalVideo(true);
            mClient.setLocalViewMirror(mirror ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
            mClient.startLocalPreview(true, (GslTrtcLiveview) view);
        }
    }

    @Override
    public void stopPreview() {
        if (mClient != null) {
            mClient.stopLocalPreview();
        }
    }

    @Override
    public void stopRemoteSubStreamView(String userId) {
        if (mClient != null) {
            mClient.stopRemoteSubStreamView(userId);
        }
    }

    @Override
    public void stopRemoteView(String userId) {
        if (mClient != null) {
            mClient.stopRemoteView(userId);
        }
    }

    /**
     * Stops the microphone and the preview but leaves the mute flags as they are; publish resets
     * them to unmuted.
     */
    @Override
    public void unpublish() {

        if (mClient != null) {
            // 关闭麦克风
            mClient.stopLocalAudio();
            // 关闭本地预览
            mClient.stopLocalPreview();

            if (gslBuriedPointCourie != null) {
                gslBuriedPointCourie.post("unpublish");
            }
        }
    }
}
