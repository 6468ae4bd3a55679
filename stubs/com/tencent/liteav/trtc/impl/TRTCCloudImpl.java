// Stand-in for TRTCCloudImpl, the SDK-internal implementation of TRTCCloud in the Tencent TRTC SDK (com.tencent.liteav:LiteAVSDK_TRTC), written for this project: the SDK's native code can't load on the JVM.
package com.tencent.liteav.trtc.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Clouds of one process meet in rooms kept in a static registry (roomId to the clouds entered), so a cloud made by a
 * test acting as the teacher (createSubCloud) is seen by the app's shared one. Nothing is sent or rendered: views are
 * only stored. As in the SDK, only anchors are seen by the others (in the video-call scene everyone is an anchor); a
 * user's video is available while its camera preview (or screen capture on the big stream) runs unmuted, its audio
 * while local audio runs unmuted, its sub stream while it captures the screen on the sub stream. Every change is
 * reported to each other cloud of the room as the difference from what that cloud was told before (enter, video,
 * audio, sub stream, leave), on the main looper, also through the SDK's older callbacks (user enter/exit, first
 * video/audio frame). Rotation, sensor, audio route and QoS settings are accepted and have no effect here. While in a
 * room, the network quality is reported every two seconds, as the SDK does: clouds of one process lose nothing between
 * them, so this cloud and each remote anchor it knows of rate Excellent (1).
 */
public class TRTCCloudImpl extends TRTCCloud {
    private static final Map<Integer, List<TRTCCloudImpl>> rooms = new HashMap<>();
    private static TRTCCloudImpl shared;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** What this cloud's listener was told of each remote user: video, audio, sub stream. */
    private final Map<String, boolean[]> told = new LinkedHashMap<>();
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>(), remoteSubStreamViews = new HashMap<>();
    public TXCloudVideoView localView;
    private volatile TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private int scene, role;
    private boolean camera, screen, subStream, videoMuted, audio, audioMuted, frontCamera = true;

    private interface Event { void to(TRTCCloudListener l); }

    private final Runnable qualityReport = new Runnable() {
        @Override
        public void run() {
            TRTCCloudDef.TRTCQuality local = new TRTCCloudDef.TRTCQuality();
            ArrayList<TRTCCloudDef.TRTCQuality> remote = new ArrayList<>();
            synchronized (rooms) {
                if (params == null) return;
                local.userId = params.userId;
                local.quality = 1;
                for (String userId : told.keySet()) {
                    TRTCCloudDef.TRTCQuality quality = new TRTCCloudDef.TRTCQuality();
                    quality.userId = userId;
                    quality.quality = 1;
                    remote.add(quality);
                }
            }
            TRTCCloudListener l = listener;
            if (l != null) l.onNetworkQuality(local, remote);
            main.postDelayed(this, 2000);
        }
    };

    protected TRTCCloudImpl(Context context) {
    }

    public static TRTCCloud sharedInstance(Context context) {
        synchronized (rooms) {
            if (shared == null) shared = new TRTCCloudImpl(context);
            return shared;
        }
    }

    public static void destroySharedInstance() {
        synchronized (rooms) {
            if (shared != null) shared.destroy();
            shared = null;
        }
    }

    @Override
    public TRTCCloud createSubCloud() {
        return new TRTCCloudImpl(null);
    }

    public void destroy() {
        exitRoom();
        listener = null;
    }

    @Override
    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    @Override
    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        if (param == null || param.sdkAppId == 0 || param.roomId == 0 || param.userId == null || param.userId.isEmpty()) {
            post(l -> l.onError(-3316, "enter room param invalid", null));
            post(l -> l.onEnterRoom(-3316));
            return;
        }
        long start = System.currentTimeMillis();
        synchronized (rooms) {
            leaveQuietly();
            List<TRTCCloudImpl> room = rooms.computeIfAbsent(param.roomId, k -> new ArrayList<>());
            for (TRTCCloudImpl other : new ArrayList<>(room)) {
                if (other.params.userId.equals(param.userId)) { // the same user entering again puts out the older one
                    other.leaveQuietly();
                    other.post(l -> l.onExitRoom(1));
                }
            }
            this.params = param;
            this.scene = scene;
            this.role = param.role;
            post(l -> l.onEnterRoom(System.currentTimeMillis() - start + 1));
            room.add(this);
            sync(room);
        }
        main.postDelayed(qualityReport, 2000);  // leaveQuietly has cancelled any report of an earlier room
    }

    @Override
    public void exitRoom() {
        synchronized (rooms) {
            if (params == null) return;
            leaveQuietly();
        }
        post(l -> l.onExitRoom(0));
    }

    @Override
    public void switchRole(int role) {
        synchronized (rooms) {
            this.role = role;
            changed();
        }
        post(l -> l.onSwitchRole(0, ""));
    }

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        synchronized (rooms) {
            this.frontCamera = frontCamera;
            localView = view;
            camera = true;
            changed();
        }
    }

    @Override
    public void stopLocalPreview() {
        synchronized (rooms) {
            localView = null;
            camera = false;
            changed();
        }
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        synchronized (rooms) {
            videoMuted = mute;
            changed();
        }
    }

    @Override
    public void startLocalAudio() {
        synchronized (rooms) {
            audio = true;
            changed();
        }
    }

    @Override
    public void stopLocalAudio() {
        synchronized (rooms) {
            audio = false;
            changed();
        }
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        synchronized (rooms) {
            audioMuted = mute;
            changed();
        }
    }

    @Override
    public void startScreenCapture(int streamType, TRTCCloudDef.TRTCVideoEncParam encParams, TRTCCloudDef.TRTCScreenShareParams shareParams) {
        synchronized (rooms) {
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) subStream = true;
            else screen = true;
            changed();
        }
    }

    @Override
    public void stopScreenCapture() {
        synchronized (rooms) {
            subStream = screen = false;
            changed();
        }
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView view) {
        synchronized (rooms) {
            remoteViews.put(userId, view);
        }
    }

    @Override
    public void stopRemoteView(String userId) {
        synchronized (rooms) {
            remoteViews.remove(userId);
        }
    }

    @Override
    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
        synchronized (rooms) {
            remoteSubStreamViews.put(userId, view);
        }
    }

    @Override
    public void stopRemoteSubStreamView(String userId) {
        synchronized (rooms) {
            remoteSubStreamViews.remove(userId);
        }
    }

    @Override
    public void setLocalViewFillMode(int mode) {
    }

    @Override
    public void setRemoteViewFillMode(String userId, int mode) {
    }

    @Override
    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    @Override
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    @Override
    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    @Override
    public void switchCamera() {
        synchronized (rooms) {
            frontCamera = !frontCamera;
        }
    }

    @Override
    public void setLocalViewRotation(int rotation) {
    }

    @Override
    public void setLocalViewMirror(int mirrorType) {
    }

    @Override
    public void setVideoEncoderRotation(int rotation) {
    }

    @Override
    public void setGSensorMode(int mode) {
    }

    @Override
    public void setAudioRoute(int route) {
    }

    @Override
    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    /** Takes this cloud out of its room and tells the others; its own listener hears nothing. */
    private void leaveQuietly() {
        if (params == null) return;
        List<TRTCCloudImpl> room = rooms.get(params.roomId);
        room.remove(this);
        if (room.isEmpty()) rooms.remove(params.roomId);
        params = null;
        main.removeCallbacks(qualityReport);
        told.clear();
        remoteViews.clear();
        remoteSubStreamViews.clear();
        sync(room);
    }

    private void changed() {
        if (params != null) sync(rooms.get(params.roomId));
    }

    private boolean anchor() {
        return scene == TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL || role == TRTCCloudDef.TRTCRoleAnchor;
    }

    private static void sync(List<TRTCCloudImpl> room) {
        for (TRTCCloudImpl cloud : room) cloud.syncWith(room);
    }

    /** Tells this cloud's listener how the room's anchors differ from what it was told before. */
    private void syncWith(List<TRTCCloudImpl> room) {
        Map<String, boolean[]> now = new LinkedHashMap<>();
        for (TRTCCloudImpl o : room) {
            if (o != this && o.anchor()) {
                now.put(o.params.userId, new boolean[]{(o.camera || o.screen) && !o.videoMuted, o.audio && !o.audioMuted, o.subStream});
            }
        }
        for (Iterator<Map.Entry<String, boolean[]>> it = told.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, boolean[]> e = it.next();
            if (now.containsKey(e.getKey())) continue;
            String userId = e.getKey();
            report(userId, e.getValue(), new boolean[3]);
            post(l -> l.onRemoteUserLeaveRoom(userId, 0));
            post(l -> l.onUserExit(userId, 0));
            it.remove();
        }
        for (Map.Entry<String, boolean[]> e : now.entrySet()) {
            String userId = e.getKey();
            boolean[] was = told.get(userId);
            if (was == null) {
                told.put(userId, was = new boolean[3]);
                post(l -> l.onRemoteUserEnterRoom(userId));
                post(l -> l.onUserEnter(userId));
            }
            report(userId, was, e.getValue());
            System.arraycopy(e.getValue(), 0, was, 0, 3);
        }
    }

    private void report(String userId, boolean[] was, boolean[] now) {
        if (was[0] != now[0]) post(l -> l.onUserVideoAvailable(userId, now[0]));
        if (was[1] != now[1]) post(l -> l.onUserAudioAvailable(userId, now[1]));
        if (was[2] != now[2]) post(l -> l.onUserSubStreamAvailable(userId, now[2]));
        if (!was[0] && now[0]) post(l -> l.onFirstVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, 0, 0));
        if (!was[1] && now[1]) post(l -> l.onFirstAudioFrame(userId));
        if (!was[2] && now[2]) post(l -> l.onFirstVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, 0, 0));
    }

    private void post(Event event) {
        main.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) event.to(l);
        });
    }
}
