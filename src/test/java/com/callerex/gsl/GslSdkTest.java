/*
 * Exercises the SDK's managers directly, without their activities. login() initialises the SDK and
 * logs a student into a lesson with the backend's room config; connectSignal() brings the signal
 * transceiver up; teach() puts a teacher on the broker to exchange typed messages with it.
 * Handlers registered in the tests write short strings into events or into local lists, which the
 * test thread polls through waitFor, so every list shared with a callback is copy-on-write. Each
 * test logs in before it uses the signal, IM, live or playback managers, and leave() resets each
 * of them afterwards.
 */
package com.callerex.gsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alrolia.AppTest;
import com.callerex.gsl.common.GslException;
import com.callerex.gsl.manager.room.GslRoomManager;
import com.callerex.gsl.manager.room.IGslRoomEventHandler;
import com.callerex.gsl.manager.room.constant.GslRoomState;
import com.callerex.gsl.manager.room.entity.GslRoomLoginParam;
import com.callerex.gsl.manager.room.entity.GslUser;
import com.callerex.gsl.manager.signal.IGslSignalEventHandler;
import com.callerex.gsl.manager.signal.IGslSignalManager;
import com.callerex.gsl.service.signal.GslSignalTransceiverState;
import com.callerex.gsl.service.signal.IGslSignalTransceiverEventHandler;
import com.callerex.gsl.common.GslCallback;
import com.callerex.gsl.common.GslRole;
import com.callerex.gsl.manager.im.IGslImManager;
import com.callerex.gsl.manager.im.message.GslImTextMessage;
import com.callerex.gsl.manager.live.GslLiveManager;
import com.callerex.gsl.manager.live.GslLiveNetQuality;
import com.callerex.gsl.manager.live.IGslLiveEventHandler;
import com.callerex.gsl.manager.playback.GslPlaybackState;
import com.callerex.gsl.manager.playback.IGslPlayback;
import com.callerex.gsl.manager.playback.IGslPlaybackManager;
import com.callerex.gsl.manager.playback.IGslPlaybackMedia;
import com.callerex.gsl.manager.playback.IGslPlaybackTimer;
import com.callerex.gsl.manager.playback.IGslPlaybackTimerEventHandler;
import com.callerex.gsl.manager.signal.GslSignalMessage;
import com.callerex.gsl.service.live.entity.GslStatistics;
import com.callerex.gsl.service.live.enums.GslLiveConnectionStateType;
import com.callerex.gsl.service.live.interfaces.IGslLiveEngine;
import com.callerex.gsl.service.live.interfaces.IGslLiveEngineEventHandler;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.trtc.TRTCCloud;

import android.os.Looper;
import android.view.View;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The live-classroom SDK through its own entry points, as its screens use them, on the stub backend. */
public class GslSdkTest extends AppTest {

    /**
     * Room events as short strings such as "login", "state ROOM_STATE_SUSPEND" or "user in <id>";
     * the waits match exact entries, so their formats and login()'s handler must agree.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<String> teacherReceived = new CopyOnWriteArrayList<>();
    private MqttClient teacher;

    @After
    public void leave() throws MqttException {
        // Runs whether or not a test reached each manager, so every singleton the tests touch is
        // empty for the next test; the teacher is disconnected only if it connected.
        GslRoomManager.getInstance().destroy();
        IGslSignalManager.Companion.recycle(null);
        IGslImManager.Companion.recycle(null);  // the SDK's singletons start clean in the next test
        IGslPlaybackTimer.Companion.recycle(null);
        IGslPlaybackManager.Companion.recycle(null);
        GslGlobalConfigurator.getInstance().release();
        if (teacher != null && teacher.isConnected()) {
            teacher.disconnect();
        }
    }

    /** Logs in to a group lesson's room as GslRouterActivity does, with the config the course hands it. */
    private void login(int lessonId) {
        // The backend's URL becomes the API host, so the SDK's requests go to the stub.
        GslSDK.INSTANCE.init(app(), new GslSDK.Configuration().setApiHost(backend.url()));
        // The lesson's room config for the student's phone number, with every value a string; the
        // numeric fields are parsed below.
        Map<String, Object> config = backend.roomUrlConfig(lessonId, "13800000001");
        GslRoomManager.getInstance().init();
        // Registered before login so that the initialized event the wait below watches for cannot
        // fire unrecorded.
        GslRoomManager.getInstance().registerRoomEventHandler(new IGslRoomEventHandler() {
            public void onInitialized() { events.add("initialized"); }
            public void onError(GslException error) { events.add("error " + error.getMessage()); }
            public void onLogin() { events.add("login"); }
            public void onLogout() { events.add("logout"); }
            public void onRoomSceneChanged(String oldScene, String newScene) { events.add("scene " + newScene); }
            public void onRoomStateChanged(GslRoomState state) { events.add("state " + state); }
            public void onParentRoomStateChanged(GslRoomState state) { }
            public void onUserLogin(GslUser user) { events.add("user in " + user.userId); }
            public void onUserLogout(GslUser user) { events.add("user out " + user.userId); }
        });
        GslRoomLoginParam param = new GslRoomLoginParam();
        // parseInt and parseLong throw on a missing or non-numeric value, failing the test here
        // rather than later.
        param.appId = Integer.parseInt((String) config.get("appId"));
        param.roomId = Integer.parseInt((String) config.get("roomId"));
        param.userId = (String) config.get("userId");
        param.userName = (String) config.get("userName");
        param.random = (String) config.get("random");
        param.sign = (String) config.get("sign");
        param.expire = Long.parseLong((String) config.get("expire"));
        param.tokenExpire = Long.parseLong((String) config.get("tokenExpire"));
        param.requestId = (String) config.get("requestId");
        // The config's userGroup key fills groupId.
        param.groupId = (String) config.get("userGroup");
        param.type = GslRole.STUDENT;
        GslRoomManager.getInstance().login(param);
        // The first test reads the room's info, state and users as soon as this returns.
        waitFor("the room", () -> events.contains("initialized"));
    }

    /** Connects the signal channel as GSLLiveActivity does. */
    private void connectSignal() {
        // Chained start-up: the manager's onInitialized registers a transceiver handler and
        // initialises the transceiver, whose own onInitialized connects it. Each handler is
        // registered before the call that fires it, and the method returns only once the
        // transceiver reports CONNECTED.
        IGslSignalManager.Companion.registerEventHandler(new IGslSignalEventHandler() {
            @Override
            public void onInitialized() {
                IGslSignalManager.Companion.getTransceiver().registerEventHandler(new IGslSignalTransceiverEventHandler() {
                    @Override
                    public void onInitialized() {
                        IGslSignalManager.Companion.getTransceiver().connect(null);
                    }
                });
                IGslSignalManager.Companion.getTransceiver().initialize(null);
            }
        });
        IGslSignalManager.Companion.initialize(null);
        waitFor("the signal channel", () -> IGslSignalManager.Companion.getTransceiver() != null
                && IGslSignalManager.Companion.getTransceiver().getState() == GslSignalTransceiverState.CONNECTED);
    }

    /** The teacher on the broker, listening on the room's topic. */
    private void teach(long roomId) throws MqttException {
        // Called before connectSignal, so the signals the student sends are recorded in
        // teacherReceived.
        teacher = teacherOnBroker(roomId, "gsl/" + roomId, teacherReceived);
    }

    /** A signal from the teacher, as the signal channel carries it ("type|json"). */
    private static String message(int type, String body) {
        // The body is spliced in as raw JSON, and the nanoTime code keeps two messages with the
        // same body distinct.
        return type + "|{\"type\":" + type + ",\"body\":" + body + ",\"sendTime\":" + System.currentTimeMillis()
                + ",\"code\":\"t" + System.nanoTime() + "\",\"user\":{\"id\":\"900004\",\"name\":\"李老师\",\"role\":11}}";
    }

    private void signal(long roomId, int type, String body) throws MqttException {
        // QoS 1 without retain: a signal sent before the student subscribes is not redelivered.
        teacher.publish("gsl/" + roomId, message(type, body).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    @Test
    public void roomLogsInLoadsInfoUsersAndSceneFollowsItsSignalsAndLogsOut() throws MqttException {
        login(2601);
        GslRoomManager room = GslRoomManager.getInstance();
        assertEquals("一元二次方程 小组直播", room.getRoomInfo().name);
        // Lesson 2601 is living on the backend.
        assertEquals(GslRoomState.ROOM_STATE_LIVING, room.getRoomState());
        assertTrue(room.getRoomUsers().containsKey("100001"));

        teach(7001);
        connectSignal();
        signalUntil(teacher, "gsl/7001", message(2010101, "{\"userId\":\"900004\",\"userName\":\"李老师\",\"role\":11,\"status\":1,\"mute\":0}"),
                "the teacher's arrival", () -> events.contains("user in 900004"));  // the room's topic may not be subscribed yet
        // Status 3 moves the room to ROOM_STATE_SUSPEND.
        signal(7001, 2010201, "{\"status\":3,\"roomId\":7001}");
        waitFor("the pause", () -> events.contains("state ROOM_STATE_SUSPEND"));
        // The student must answer this ask with a 2010402 message of its own.
        signal(7001, 2010401, "{\"ask\":1}");
        waitFor("the long-ask answer", () -> teacherReceived.stream().anyMatch(m -> m.startsWith("2010402|")));

        // Logout must both fire the handler and publish a 2010102 message naming the student's id.
        room.logout();
        waitFor("the logout", () -> events.contains("logout")
                && teacherReceived.stream().anyMatch(m -> m.startsWith("2010102|") && m.contains("100001")));
    }

    @Test
    public void signalChannelSendsAndReceivesTypedMessagesAndReconnectsAfterALoss() throws MqttException {
        login(2601);
        teach(7001);
        connectSignal();
        List<GslSignalTransceiverState> states = new CopyOnWriteArrayList<>();
        // A second handler on the same transceiver, added after connection, records each state
        // change from here on.
        IGslSignalManager.Companion.getTransceiver().registerEventHandler(new IGslSignalTransceiverEventHandler() {
            @Override
            public void onConnectStateChanged(GslSignalTransceiverState state) {
                states.add(state);
            }
        });
        // The teacher must see both the type prefix and the raw body.
        GslSignalMessage<String> message = new GslSignalMessage<>(2040101);
        message.setBody("{\"page\":3}");
        IGslSignalManager.Companion.sendMessage(message, null);
        waitFor("the message at the teacher", () -> teacherReceived.stream().anyMatch(m -> m.startsWith("2040101|") && m.contains("\"page\":3")));

        // Cuts the broker connections from the backend side; the transceiver must report
        // CONNECT_LOST and then reconnect by itself.
        backend.dropSignalChannels();
        waitFor("the loss", () -> states.contains(GslSignalTransceiverState.CONNECT_LOST));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the reconnect delay
        waitFor("the reconnection", () -> IGslSignalManager.Companion.getTransceiver().getState() == GslSignalTransceiverState.CONNECTED);
        // signalUntil, because resubscription may lag the CONNECTED state; status 4 moves the room
        // to ROOM_STATE_END.
        signalUntil(teacher, "gsl/7001", message(2010201, "{\"status\":4,\"roomId\":7001}"), "a signal after it",
                () -> events.contains("state ROOM_STATE_END"));
    }

    @Test
    public void chatSendsAndReceivesTextAndFollowsTheRoomMute() throws MqttException {
        login(2601);
        teach(7001);
        connectSignal();
        List<String> texts = new CopyOnWriteArrayList<>();
        // Initialised only after the signal channel is connected.
        IGslImManager.Companion.initialize(null);
        IGslImManager.Companion.registerMessageHandler(message -> texts.add(message.getText()));
        signalUntil(teacher, "gsl/7001", message(2020201, "{\"text\":\"同学们好\"}"), "the teacher's line", () -> texts.contains("同学们好"));
        IGslImManager.Companion.sendImMessage(new GslImTextMessage("老师好"), null);
        waitFor("the student's line at the teacher", () -> teacherReceived.stream().anyMatch(m -> m.startsWith("2020201|") && m.contains("老师好")));

        // The room mute follows 2020101 signals and is read back through isMute().
        signal(7001, 2020101, "{\"roomId\":7001,\"mute\":1}");
        waitFor("the room mute", () -> IGslImManager.Companion.isMute());
        signal(7001, 2020101, "{\"roomId\":7001,\"mute\":0}");
        waitFor("the room unmute", () -> !IGslImManager.Companion.isMute());
    }

    @Test
    public void liveEngineJoinsWithTheRoomsResourcesAndAttachesTheTeachersVideo() {
        login(2601);
        // A one-element array so the anonymous handler can set a flag that the wait's lambda
        // reads.
        boolean[] ready = new boolean[1];
        List<String> available = new CopyOnWriteArrayList<>();
        GslLiveManager.getInstance().registerLiveEventHandler(new IGslLiveEventHandler() {
            public void onInitialized() { ready[0] = true; }
            public void onError(GslException e) { }
        });
        // init loads the live resources for the logged-in room; onInitialized sets the flag.
        GslLiveManager.getInstance().init(app());
        waitFor("the live resources", () -> ready[0]);
        IGslLiveEngine engine = GslLiveManager.getInstance().getLiveEngine();
        // Created up front so the video callback can hand it to setupRemoteView when the teacher's
        // camera becomes available.
        View teacherView = engine.newLiveviewInstance(app());
        engine.registerEventHandler(new IGslLiveEngineEventHandler() {
            public void onError(int code, String msg) { }
            public void onJoin(boolean success, long elapsed) { }
            public void onLeave() { }
            public void onUserJoined(String uid) { }
            public void onUserOffline(String uid) { available.add("offline " + uid); }
            public void onStatistics(GslStatistics stats) { }
            public void onWaring(int code, String msg) { }
            public void onClientRoleChanged(int role, String uid) { }
            public void onUserSubStreamAvailable(String uid, boolean on) { }
            public void onUserVideoAvailable(String uid, boolean on) {
                // Attaches the view only when video turns on; every change is still logged as "uid
                // true" or "uid false".
                if (on) {
                    engine.setupRemoteView(uid, teacherView);
                }
                available.add(uid + " " + on);
            }
            public void onUserAudioAvailable(String uid, boolean on) { }
            public void onConnectionStateChanged(GslLiveConnectionStateType state) { }
            public void onNetworkQuality(GslLiveNetQuality local, List<GslLiveNetQuality> remote) { }
        });
        // getJoinParam carries the resources init loaded.
        engine.join(GslLiveManager.getInstance().getJoinParam());

        TRTCCloud teacher = teacherInTrtcRoom(7001);
        waitFor("the teacher's video", () -> available.contains("11900004 true"));
        // The student's TRTC cloud must now hold a remote view under the teacher's id.
        assertTrue(((TRTCCloudImpl) TRTCCloud.sharedInstance(app())).remoteViews.containsKey("11900004"));
        teacher.exitRoom();
        waitFor("the teacher leaving", () -> available.contains("offline 11900004"));
        // Left and destroyed here, since leave() does not reset the live manager.
        engine.leave();
        GslLiveManager.getInstance().destroy();
    }

    @Test
    public void playbackLoadsTheRecordedClassAndHandsOutItsChatAndScenesOnTheTimeline() throws InterruptedException {
        login(2602);
        // [0] is set when the recorded classes are listed, [1] when the chosen one's details have
        // loaded.
        boolean[] loaded = new boolean[2];
        // onSuccess takes a function that returns a value, so the lambda returns null after
        // setting its flag.
        IGslPlaybackManager.Companion.initialize(GslCallback.Companion.onSuccess(() -> { loaded[0] = true; return null; }));
        waitFor("the recorded classes", () -> loaded[0]);
        IGslPlayback playback = IGslPlaybackManager.Companion.getPlaybackList().get(0);
        assertEquals(GslPlaybackState.READY, playback.getState());
        List<String> texts = new CopyOnWriteArrayList<>();
        List<String> scenes = new CopyOnWriteArrayList<>();
        IGslPlaybackTimer.Companion.registerEventHandler(new IGslPlaybackTimerEventHandler() {
            @Override
            public void onSceneChanged(String data) {
                scenes.add(data);
            }
        });
        IGslPlaybackTimer.Companion.registerImMessageHandler(message -> texts.add(message.getText()));
        IGslPlaybackTimer.Companion.setPlayback(playback, GslCallback.Companion.onSuccess(() -> { loaded[1] = true; return null; }));
        waitFor("the recorded class", () -> loaded[1]);
        IGslPlaybackMedia media = IGslPlaybackTimer.Companion.getPlayback().getMedias().get(0);
        // The recording lasts ten minutes: 600,000 ms.
        assertEquals(600_000, media.getDuration());
        // The main media's position is what correct() reports to the timer.
        IGslPlaybackTimer.Companion.setMainMedia(media);
        IGslPlaybackTimer.Companion.start();
        IGslPlaybackTimer.Companion.correct(10_000);  // the player at 0:10: the teacher's greeting, the first page
        waitFor("the first line", () -> texts.equals(List.of("同学们好，今天学习配方法")) && scenes.contains("{\"page\":1}"));
        IGslPlaybackTimer.Companion.correct(45_000);  // on to 0:45: the second page and the student's line
        waitFor("the later line", () -> texts.contains("老师好") && scenes.get(scenes.size() - 1).equals("{\"page\":2}"));
        Thread.sleep(300);  // the main thread busy for a moment: the timer's ticks still wait in its queue at the seek
        IGslPlaybackTimer.Companion.seek(0);  // back to the start: the greeting comes again as the player passes it
        IGslPlaybackTimer.Companion.correct(10_000);
        // Three lines in total: the seek rewinds the timeline, so the greeting is delivered again
        // rather than skipped as already shown.
        waitFor("the greeting again", () -> texts.size() == 3 && texts.get(2).equals("同学们好，今天学习配方法"));
        IGslPlaybackTimer.Companion.stop();
    }

    @Test
    public void analyticsEventsArePostedInBatchesToTheLogService() throws MqttException {
        login(2601);
        teach(7001);
        connectSignal();
        // Five sends, each with a numbered text.
        for (int i = 0; i < 5; i++) {
            IGslImManager.Companion.sendImMessage(new GslImTextMessage("第" + i + "条"), null);
        }
        // Logout ends the session before the collect cycle elapses.
        GslRoomManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));  // the collect cycle
        // The wait passes once any posted event names the roomManager module.
        waitFor("the events at the log service", () -> backend.analytics().stream().anyMatch(e -> e.contains("\"module\":\"roomManager\"")));
    }
}
