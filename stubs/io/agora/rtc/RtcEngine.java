// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc), written for this project: the SDK's native code can't load on the JVM.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Engines of one process meet in channels kept in a static registry (channel name to joined engines), so an engine
 * made by a test acting as the teacher is seen by the app's. Nothing is sent or rendered: joins, leaves, mutes and
 * first video frames are reported to each engine's handler on that engine's own callback thread, as the SDK does.
 * A user sends video while video is enabled, not muted, and its role is broadcaster (the default, except in the
 * live-broadcasting profile, where it is audience). A receiver gets onFirstRemoteVideoFrame once its video is
 * enabled and a canvas is set up for that sender. The SDK keeps one engine per process; here create() makes a new one
 * each time, and the static destroy() frees the most recently created one still alive.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static final Deque<RtcEngine> engines = new ArrayDeque<>();
    private static final Random random = new Random();

    private final IRtcEngineEventHandler handler;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "agora-callbacks");
        t.setDaemon(true);
        return t;
    });
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, Integer> remoteStreamTypes = new HashMap<>();
    private final Set<Integer> framesSeen = new HashSet<>();
    private VideoCanvas localCanvas;
    private VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration();
    private int profile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int role = Constants.CLIENT_ROLE_BROADCASTER;
    private boolean videoEnabled, audioEnabled = true, localVideoMuted, localAudioMuted, dualStream, destroyed;
    private int playbackVolume = 100;
    private String token, channel;
    private int uid;
    private long joinedAt;

    private interface Event { void to(IRtcEngineEventHandler h); }

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        RtcEngine engine = new RtcEngine(handler);
        synchronized (channels) {
            engines.push(engine);
        }
        return engine;
    }

    public static void destroy() {
        synchronized (channels) {
            RtcEngine engine = engines.poll();
            if (engine == null) return;
            engine.leaveChannel();
            engine.destroyed = true;
            engine.callbacks.shutdown();
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * The token is stored but never checked, and onRequestToken, onTokenPrivilegeWillExpire and
     * onError are never called, so any token joins; the SDK validates tokens and reports their
     * expiry through those callbacks.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        synchronized (channels) {
            if (destroyed) return -7;
            if (channel != null) return -17;
            List<RtcEngine> members = channels.computeIfAbsent(channelName, k -> new ArrayList<>());
            if (optionalUid != 0 && find(members, optionalUid) != null) return -17;
            int id = optionalUid;
            while (id == 0 || find(members, id) != null) id = random.nextInt(Integer.MAX_VALUE - 1) + 1;
            this.token = token;
            channel = channelName;
            uid = id;
            joinedAt = System.nanoTime();
            int me = id;
            post(h -> h.onJoinChannelSuccess(channelName, me, 0));
            for (RtcEngine other : members) {
                int theirs = other.uid, elapsed = other.elapsed();
                other.post(h -> h.onUserJoined(me, elapsed));
                post(h -> h.onUserJoined(theirs, 0));
            }
            members.add(this);
            videoChanged();
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (channels) {
            if (channel == null) return 0;
            List<RtcEngine> members = channels.get(channel);
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            stats.users = members.size();
            members.remove(this);
            if (members.isEmpty()) channels.remove(channel);
            int me = uid;
            for (RtcEngine other : members) {
                other.framesSeen.remove(me);
                other.post(h -> h.onUserOffline(me, Constants.USER_OFFLINE_QUIT));
            }
            post(h -> h.onLeaveChannel(stats));
            channel = null;
            framesSeen.clear();
        }
        return 0;
    }

    public int renewToken(String token) {
        synchronized (channels) {
            this.token = token;
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        synchronized (channels) {
            this.profile = profile;
            role = profile == Constants.CHANNEL_PROFILE_LIVE_BROADCASTING ? Constants.CLIENT_ROLE_AUDIENCE : Constants.CLIENT_ROLE_BROADCASTER;
        }
        return 0;
    }

    public int setClientRole(int role) {
        synchronized (channels) {
            this.role = role;
            videoChanged();
        }
        return 0;
    }

    public int enableVideo() {
        synchronized (channels) {
            videoEnabled = true;
            videoChanged();
        }
        return 0;
    }

    public int disableVideo() {
        synchronized (channels) {
            videoEnabled = false;
        }
        return 0;
    }

    public int enableAudio() {
        synchronized (channels) {
            audioEnabled = true;
        }
        return 0;
    }

    public int disableAudio() {
        synchronized (channels) {
            audioEnabled = false;
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        synchronized (channels) {
            localVideoMuted = muted;
            int me = uid;
            for (RtcEngine other : others()) other.post(h -> h.onUserMuteVideo(me, muted));
            videoChanged();
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (channels) {
            localAudioMuted = muted;
            int me = uid;
            for (RtcEngine other : others()) other.post(h -> h.onUserMuteAudio(me, muted));
        }
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        synchronized (channels) {
            dualStream = enabled;
        }
        return 0;
    }

    /**
     * The volume is stored, but no audio is played in this stub and no callback depends on it; in
     * the SDK it changes how loud remote users are heard.
     */
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -2;
        synchronized (channels) {
            playbackVolume = volume;
        }
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        synchronized (channels) {
            encoderConfiguration = configuration;
        }
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        synchronized (channels) {
            localCanvas = canvas;
        }
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        synchronized (channels) {
            if (canvas.view == null) remoteCanvases.remove(canvas.uid);
            else remoteCanvases.put(canvas.uid, canvas);
            videoChanged();
        }
        return 0;
    }

    /**
     * Stored only, as is the dual-stream flag: onFirstRemoteVideoFrame always reports the sender's
     * encoder dimensions, whatever stream type is chosen. In the SDK, asking for the low stream of
     * a sender in dual-stream mode makes the receiver get that smaller stream.
     */
    public int setRemoteVideoStreamType(int uid, int streamType) {
        synchronized (channels) {
            remoteStreamTypes.put(uid, streamType);
        }
        return 0;
    }

    /** Reports the first frames that became visible, both ways between this engine and the rest of its channel. */
    private void videoChanged() {
        for (RtcEngine other : others()) {
            other.checkFirstFrame(this);
            checkFirstFrame(other);
        }
    }

    private void checkFirstFrame(RtcEngine sender) {
        if (videoEnabled && sender.sendsVideo() && remoteCanvases.containsKey(sender.uid) && framesSeen.add(sender.uid)) {
            VideoEncoderConfiguration.VideoDimensions size = sender.encoderConfiguration.dimensions;
            int from = sender.uid, elapsed = elapsed();
            post(h -> h.onFirstRemoteVideoFrame(from, size.width, size.height, elapsed));
        }
    }

    private boolean sendsVideo() {
        return videoEnabled && !localVideoMuted && role == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private List<RtcEngine> others() {
        List<RtcEngine> list = new ArrayList<>();
        if (channel != null) for (RtcEngine e : channels.get(channel)) if (e != this) list.add(e);
        return list;
    }

    private static RtcEngine find(List<RtcEngine> members, int uid) {
        for (RtcEngine e : members) if (e.uid == uid) return e;
        return null;
    }

    private int elapsed() {
        return (int) ((System.nanoTime() - joinedAt) / 1000000L);
    }

    private void post(Event event) {
        if (!destroyed) callbacks.execute(() -> event.to(handler));
    }
}
