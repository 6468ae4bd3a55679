/*
 * Drives the SDK's router, live-room and playback activities under Robolectric against the backend
 * field, with the teacher played by an MQTT client on the room's topic and, where video matters, a
 * second TRTC cloud in the same room. liveRoom() and playback() build a usable screen in three
 * steps: enterGslRoom logs in, the activity the router started is launched, and the setup waits
 * until the screen is connected or playing. chat, toast, position and doubleTap read or touch the
 * screen as a user would. The controller fields and teacher connections are shared between setup
 * and leave(), which destroys launched activities first and then resets the SDK singletons.
 */
package com.callerex.gsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.callerex.gsl.gsl_saas.R;
import com.callerex.gsl.gsl_saas.live.GSLLiveActivity;
import com.callerex.gsl.gslsaascore.live.skin.GslLiveSkinActivity;
import com.callerex.gsl.gslsaascore.router.GslRouterActivity;
import com.callerex.gsl.manager.room.GslRoomManager;
import com.callerex.gsl.manager.room.constant.GslRoomState;
import com.callerex.gsl.manager.signal.IGslSignalManager;
import com.callerex.gsl.saas.playback.GslSaasPlayback1V6Activity;
import com.callerex.gsl.saas.playback.IGslSaasPlaybackPlayer;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The live-classroom SDK's screens, entered from the app as a group lesson's page enters them. */
public class GslScreensTest extends AppTest {

    /**
     * Every payload the teacher's client receives, filled through teacherOnBroker; copy-on-write
     * because the MQTT callback thread adds entries while waitFor predicates stream the list from
     * the test thread.
     */
    private final List<String> teacherReceived = new CopyOnWriteArrayList<>();
    /**
     * Set only by liveRoom(), so router and playback tests leave it null, which leave() checks
     * before disconnecting.
     */
    private MqttClient teacher;
    /**
     * Set only by the camera test; leave() exits its room so the next test's room starts without
     * the teacher's streams.
     */
    private TRTCCloud teacherCloud;

    @After
    public void leave() throws MqttException {
        // Skipped when a test has already destroyed the room, as the fullscreen test does, so the
        // controller is not driven through destroy twice.
        if (liveRoomController != null && !liveRoomController.get().isDestroyed()) {
            liveRoomController.pause().stop().destroy();  // leaving the room releases its managers (the SDK's singletons)
        }
        if (playbackController != null && !playbackController.get().isDestroyed()) {
            playbackController.pause().stop().destroy();  // so does leaving the playback
        }
        // Called even when a destroyed activity already released these singletons, so the room
        // manager, signal manager and configurator are reset whether or not a screen was launched.
        GslRoomManager.getInstance().destroy();
        IGslSignalManager.Companion.recycle(null);
        GslGlobalConfigurator.getInstance().release();
        if (teacherCloud != null) {
            teacherCloud.exitRoom();
        }
        if (teacher != null && teacher.isConnected()) {
            teacher.disconnect();
        }
    }

    /**
     * Kept so leave() can pause, stop and destroy the room, and so a test can destroy it itself.
     */
    private ActivityController<GSLLiveActivity> liveRoomController;

    /**
     * The teacher subscribes to room 7001's topic before the student enters lesson 2601, and the
     * activity the router started is launched only then. The method returns once the transceiver
     * reports CONNECTED, because every live-room test exchanges signals.
     */
    private GSLLiveActivity liveRoom() throws MqttException {
        teacher = teacherOnBroker(7001, "gsl/7001", teacherReceived);
        enterGslRoom(2601, false);
        liveRoomController = launch(GSLLiveActivity.class, nextStarted(GSLLiveActivity.class));
        GSLLiveActivity room = liveRoomController.get();
        waitFor("the signal channel", () -> IGslSignalManager.Companion.getTransceiver() != null
                && IGslSignalManager.Companion.getTransceiver().getState() == com.callerex.gsl.service.signal.GslSignalTransceiverState.CONNECTED);
        return room;
    }

    /**
     * QoS 1 without retain, so a signal published before the student subscribes is not
     * redelivered; a first signal that may race the subscription goes through signalUntil instead.
     */
    private void signal(int type, String body) throws MqttException {
        teacher.publish("gsl/7001", message(type, body).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /**
     * Wire form "type|json": the type prefix, then an object with the same type, the body spliced
     * in raw (so it must already be valid JSON), the send time, a code made unique per call by
     * nanoTime, and a fixed teacher user with role 11. For example, message(2010201,
     * "{\"status\":3}") starts "2010201|{\"type\":2010201,\"body\":{\"status\":3},".
     */
    private static String message(int type, String body) {
        return type + "|{\"type\":" + type + ",\"body\":" + body + ",\"sendTime\":" + System.currentTimeMillis()
                + ",\"code\":\"t" + System.nanoTime() + "\",\"user\":{\"id\":\"900004\",\"name\":\"李老师\",\"role\":11}}";
    }

    /** The chat list's lines, "name content", each bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> chat(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_chat);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<>();
        // Binds every position into a fresh holder instead of reading laid-out children, so rows
        // off screen or not yet laid out are still read; a null adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            lines.add(((TextView) holder.itemView.findViewById(R.id.tv_content)).getText().toString());
        }
        return lines;
    }

    /**
     * Reads tvContent from the latest toast's custom view, so it assumes the SDK's toast layout;
     * it returns null before any toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvContent)).getText().toString();
    }

    /**
     * Two taps 100 ms apart at one point fall inside the platform's double-tap timeout; idling the
     * main looper for 400 ms then runs the pending gesture callbacks before the caller checks the
     * result.
     */
    private static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        tap(view, 10, 5, now);
        tap(view, 10, 5, now + 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void routerOpensTheLiveRoomForAWaitingPausedOrLivingClass() {
        // Each entry uses lesson 2601 in the given state. The manager and configurator are reset
        // between entries, as leave() does between tests, so each entry starts from an empty room.
        for (int state : new int[]{1, 3, 2}) {  // waiting, paused, living
            backend.setRoomState(2601, state);
            // false lets the backend accept the login; the refusal test passes true.
            GslRouterActivity router = enterGslRoom(2601, false).get();
            // Only checks which activity the router started; nothing is launched.
            nextStarted(GSLLiveActivity.class);
            assertTrue(router.isFinishing());
            GslRoomManager.getInstance().destroy();
            GslGlobalConfigurator.getInstance().release();
        }
    }

    @Test
    public void routerOpensThePlaybackForAnEndedClass() {
        // Lesson 2602 is ended on the backend, so the router picks the playback screen.
        GslRouterActivity router = enterGslRoom(2602, false).get();
        nextStarted(GslSaasPlayback1V6Activity.class);
        assertTrue(router.isFinishing());
    }

    @Test
    public void routerSendsAnOlderRoomToTheOlderLiveRoom() {
        GslRouterActivity router = enterGslRoom(2603, false).get();  // room version 2.4.0
        nextStarted(GslLiveSkinActivity.class);
        assertTrue(router.isFinishing());
    }

    @Test
    public void routerShowsAnErrorWithRetryWhenTheBackendRefusesTheLogin() {
        // true makes the backend refuse the login, which keeps the router on its error panel.
        GslRouterActivity router = enterGslRoom(2601, true).get();
        View error = router.findViewById(com.callerex.gsl.gslsaascore.R.id.ll_error);
        View loading = router.findViewById(com.callerex.gsl.gslsaascore.R.id.ll_loading);
        waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());
        // Retry switches to the loading panel at once, and the repeated refusal brings the error
        // back; the router neither finishes nor starts any activity.
        router.findViewById(com.callerex.gsl.gslsaascore.R.id.tvRetry).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor("the error again", () -> error.getVisibility() == View.VISIBLE);
        assertFalse(router.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void liveRoomShowsTheTeachersCameraOnTheRightTheSharedScreenOnTheLeftAndTheNetworkQuality() throws MqttException {
        GSLLiveActivity room = liveRoom();
        teacherCloud = teacherInTrtcRoom(7001);
        teacherCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        // The sub stream is the screen share, which the student shows in the left container.
        teacherCloud.startScreenCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, null, null);
        TRTCCloudImpl student = (TRTCCloudImpl) TRTCCloud.sharedInstance(app());
        // Both maps are keyed by the id the student's engine gives the teacher's streams; the test
        // waits until both the camera and the share have arrived.
        waitFor("the teacher's streams", () -> student.remoteViews.containsKey("11900004")
                && student.remoteSubStreamViews.containsKey("11900004"));
        // assertSame: the container's first child must be the very view the engine renders into,
        // not a copy.
        assertSame(((FrameLayout) room.findViewById(R.id.sitRightLiveContainer)).getChildAt(0), student.remoteViews.get("11900004"));
        assertSame(((FrameLayout) room.findViewById(R.id.sitLeftLiveContainer)).getChildAt(0), student.remoteSubStreamViews.get("11900004"));
        // Hidden while the teacher's camera is on; stopping the preview below must make it
        // visible.
        assertEquals(View.GONE, room.findViewById(R.id.teacherMute).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the engine's next quality report
        assertEquals("网络 | 优", ((TextView) room.findViewById(R.id.tv_network_quality)).getText().toString());
        teacherCloud.stopLocalPreview();
        waitFor("the camera's mute sign", () -> room.findViewById(R.id.teacherMute).getVisibility() == View.VISIBLE);
    }

    @Test
    public void liveRoomChatsInAndOutWithEmojiAndHotWords() throws MqttException {
        GSLLiveActivity room = liveRoom();
        signalUntil(teacher, "gsl/7001", message(2020201, "{\"text\":\"同学们好\"}"), "the teacher's line", () -> chat(room).contains("同学们好"));

        room.findViewById(R.id.ivInput).performClick();
        // The input box is a popup window, so its views are found through the latest popup, not
        // the room.
        View input = shadowOf(app()).getLatestPopupWindow().getContentView();
        EditText typed = input.findViewById(R.id.etSaySomePop);
        typed.setText("老师好");
        typed.setSelection(3);  // the cursor after the typed text
        // Opens the face panel; the first face is then bound by hand, as in chat(), so its item
        // view exists without layout.
        input.findViewById(R.id.vFaces).performClick();
        RecyclerView faces = input.findViewById(R.id.gvFaces);
        RecyclerView.ViewHolder face = faces.getAdapter().createViewHolder(faces, 0);
        faces.getAdapter().bindViewHolder(face, 0);
        face.itemView.findViewById(R.id.ivItemFace).performClick();  // 开心
        // The face is inserted at the cursor as a bracketed tag after the typed words, and the
        // combined text must reach both the teacher and the local list.
        input.findViewById(R.id.vSendMsg).performClick();
        waitFor("the line at the teacher", () -> teacherReceived.stream().anyMatch(m -> m.startsWith("2020201|") && m.contains("老师好[开心]")));
        waitFor("the line in the list", () -> chat(room).contains("老师好[开心]"));

        room.findViewById(R.id.ivHotWord).performClick();
        // The hot words are the children of the first view inside the dialog's container.
        ViewGroup words = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_contain)).getChildAt(0);
        words.getChildAt(4).performClick();  // "666"
        waitFor("the hot word at the teacher", () -> teacherReceived.stream().anyMatch(m -> m.startsWith("2020201|") && m.contains("[666]")));
        // Picking a hot word both sends it and closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void liveRoomFollowsTheClassStateAndTheChatMute() throws MqttException {
        GSLLiveActivity room = liveRoom();
        TextView label = room.findViewById(R.id.tv_network_quality);
        // Type 2010201 carries the class status; statuses 3 and 4 replace the network label with
        // the pause and end texts checked here.
        signalUntil(teacher, "gsl/7001", message(2010201, "{\"status\":3,\"roomId\":7001}"), "the pause", () -> "课间休息中".equals(label.getText().toString()));
        signal(2010201, "{\"status\":4,\"roomId\":7001}");
        waitFor("the end", () -> "已结束".equals(label.getText().toString()));

        // Type 2020101 with mute 1 closes chat for the room: a toast announces it, and tapping the
        // input button afterwards shows the same toast.
        signal(2020101, "{\"roomId\":7001,\"mute\":1}");
        waitFor("the mute notice", () -> room.getString(R.string.gsl_saas_teacher_close_im).equals(toast()));
        room.findViewById(R.id.ivInput).performClick();
        assertEquals(room.getString(R.string.gsl_saas_teacher_close_im), toast());
        // mute 0 reopens chat with its own notice.
        signal(2020101, "{\"roomId\":7001,\"mute\":0}");
        waitFor("the unmute notice", () -> room.getString(R.string.gsl_saas_teacher_open_im).equals(toast()));
    }

    @Test
    public void liveRoomGoesFullscreenAndLeavingReleasesEveryManager() throws MqttException {
        GSLLiveActivity room = liveRoom();
        // Fullscreen hides the right column and turns the button's label into two characters
        // stacked by a newline; a second click restores the column.
        room.findViewById(R.id.switchFullScreen).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.rightLayout).getVisibility());
        assertEquals("展\n开", ((TextView) room.findViewById(R.id.tvFullScreen)).getText().toString());
        room.findViewById(R.id.switchFullScreen).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.rightLayout).getVisibility());

        // Back must finish the activity; destroying it then must clear the configurator, the room
        // state, the signal transceiver and the engine's remote views.
        room.findViewById(R.id.ivBack).performClick();
        assertTrue(room.isFinishing());
        // Destroyed here, so leave() finds it destroyed and skips it.
        liveRoomController.destroy();
        assertNull(GslGlobalConfigurator.getInstance().getGlobalInfo());
        assertEquals(GslRoomState.ROOM_STATE_UNKONW, GslRoomManager.getInstance().getRoomState());
        assertNull(IGslSignalManager.Companion.getTransceiver());
        assertTrue(((TRTCCloudImpl) TRTCCloud.sharedInstance(app())).remoteViews.isEmpty());
    }

    private ActivityController<GslSaasPlayback1V6Activity> playbackController;

    /**
     * Enters lesson 2602, launches the playback screen the router started and waits until it
     * plays. The controller is reached by reflection: the first public method whose name starts
     * with getController, then that object's getPlaying. A reflection failure is rethrown as an
     * AssertionError that carries the cause.
     */
    private GslSaasPlayback1V6Activity playback() {
        enterGslRoom(2602, false);
        playbackController = launch(GslSaasPlayback1V6Activity.class, nextStarted(GslSaasPlayback1V6Activity.class));
        GslSaasPlayback1V6Activity screen = playbackController.get();
        waitFor("the recording to play", () -> {
            try {
                Object controller = java.util.Arrays.stream(screen.getClass().getMethods())
                        .filter(m -> m.getName().startsWith("getController")).findFirst().get().invoke(screen);
                return (Boolean) controller.getClass().getMethod("getPlaying").invoke(controller);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return screen;
    }

    /** The controller's position label, shown by a single tap on the video as the user shows it. */
    private static String position(Activity screen) {
        // A single tap shows the controls; the 400 ms idle outlasts the double-tap timeout, so the
        // tap counts as single and the label has been updated when it is read.
        tap(screen.findViewById(R.id.main_texture), 10, 5, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return ((TextView) screen.findViewById(R.id.tv_video_position)).getText().toString();
    }

    @Test
    public void playbackPlaysBothRecordingsInStepAndPausesAndPlaysByTap() throws ReflectiveOperationException {
        GslSaasPlayback1V6Activity screen = playback();
        // field() reads the private player by name; the shared-screen player is the first of its
        // children.
        IGslSaasPlaybackPlayer camera = (IGslSaasPlaybackPlayer) field(screen, "player");
        IGslSaasPlaybackPlayer shared = ((List<IGslSaasPlaybackPlayer>) field(camera, "children")).get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String shown = position(screen);
        // Three idled seconds move playback to 00:03 of the ten-minute recording; startsWith
        // allows any text after it.
        assertTrue(shown, shown.startsWith("00:03 / 10:00"));
        // The two players' absolute positions must stay within 500 ms of each other.
        assertEquals(camera.getAbsolute(), shared.getAbsolute(), 500);

        doubleTap(screen.findViewById(R.id.main_texture));  // pause
        // The play button is selected while playing, so unselected means paused.
        assertFalse(screen.findViewById(R.id.v_video_play).isSelected());
        long paused = camera.getAbsolute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Frozen exactly while paused, and the shared player must stay within the same 500 ms
        // tolerance.
        assertEquals(paused, camera.getAbsolute());
        assertEquals(paused, shared.getAbsolute(), 500);
        screen.findViewById(R.id.v_video_play).performClick();  // play
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of play the camera must be more than 1.5 s past the pause point,
        // leaving 500 ms for the restart.
        assertTrue(camera.getAbsolute() > paused + 1500);
        assertEquals(camera.getAbsolute(), shared.getAbsolute(), 500);
    }

    @Test
    public void playbackReplaysTheChatUpToThePlayersTimeAndSeeks() {
        GslSaasPlayback1V6Activity screen = playback();
        // No chat line comes before the first one in the recording.
        assertTrue(chat(screen).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));  // past 0:05, the teacher's greeting
        waitFor("the greeting", () -> chat(screen).equals(List.of("同学们好，今天学习配方法")));

        // Shows the controls so the seek bar has its size and the label is current.
        position(screen);
        View seek = screen.findViewById(R.id.v_video_seek);
        tap(seek, seek.getWidth() / 2f, 5, SystemClock.uptimeMillis());  // half-way: 5:00, after both lines
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor("both lines", () -> chat(screen).equals(List.of("同学们好，今天学习配方法", "老师好")));
        String shown = ((TextView) screen.findViewById(R.id.tv_video_position)).getText().toString();
        // The position label must agree with the seek: 05:00.
        assertTrue(shown, shown.startsWith("05:00"));
    }

    @Test
    public void playbackChangesSpeed() throws ReflectiveOperationException {
        GslSaasPlayback1V6Activity screen = playback();
        IGslSaasPlaybackPlayer camera = (IGslSaasPlaybackPlayer) field(screen, "player");
        // Each pair is the option's view id name and the factor shown and applied; 1.0 comes last,
        // so playback ends at normal speed.
        for (String[] speed : new String[][]{{"speed_150", "1.5"}, {"speed_200", "2.0"}, {"speed_080", "0.8"}, {"speed_100", "1.0"}}) {
            position(screen);
            screen.findViewById(R.id.tv_video_speed).performClick();
            // id() resolves the option's view id from its name.
            screen.findViewById(id(speed[0])).performClick();
            assertEquals(speed[1] + "X", ((TextView) screen.findViewById(R.id.tv_video_speed)).getText().toString());
            long before = camera.getAbsolute();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Ten idled seconds at factor f must advance the player 10,000 × f ms within 300 ms;
            // at 1.5 that is 15,000 ± 300.
            assertEquals(10_000 * Float.parseFloat(speed[1]), camera.getAbsolute() - before, 300);
        }
    }

    @Test
    public void playbackShowsAnErrorWithRetryWhileTheRecordingIsNotReady() {
        backend.setRoomState(2601, 4);  // the live class has just ended: no recording yet
        enterGslRoom(2601, false);
        // Launched from the router's started intent, as in playback(), but without waiting for
        // play.
        playbackController = launch(GslSaasPlayback1V6Activity.class, nextStarted(GslSaasPlayback1V6Activity.class));
        GslSaasPlayback1V6Activity screen = playbackController.get();
        waitFor("the error", () -> screen.findViewById(R.id.tv_error_text) != null
                && "回放生成中".equals(((TextView) screen.findViewById(R.id.tv_error_text)).getText().toString()));
        ((View) screen.findViewById(R.id.tv_error_text).getParent()).performClick();
        assertEquals("正在加载...", ((TextView) screen.findViewById(R.id.tv_loading_text)).getText().toString());
        waitFor("the error again", () -> screen.findViewById(R.id.tv_error_text) != null
                && "回放生成中".equals(((TextView) screen.findViewById(R.id.tv_error_text)).getText().toString()));
    }
}
