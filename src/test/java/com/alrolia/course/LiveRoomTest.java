/*
 * Drives the live-course rooms end to end under Robolectric, with the test itself acting as the
 * teacher. The teacher is an MQTT client on the backend's broker, made by teacherOnBroker, which
 * puts what it receives on the room's topic into teacherReceived; for the Agora room the teacher
 * also joins the room's channel as a broadcaster. Each test logs the student in to the home board,
 * hosts MqttService so the app's client can bind, opens a room, then publishes teacher signals and
 * polls with waitFor until the screen or the broker shows the effect. The @After methods
 * disconnect the teacher, destroy the entered room and leave the channel, so each test starts with
 * none of them.
 */
package com.alrolia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.alrolia.activity.VideoPlayerActivity;
import com.alrolia.course.activity.CourseLiveActivity;
import com.alrolia.course.activity.CourseSSLiveActivity;
import com.alrolia.course.bean.CourseVodParamsVO;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.practice.dialog.PracticeBoardDialog;
import com.alrolia.video.VideoPlayer;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** The live rooms, with the test as their teacher on the backend's MQTT broker. */
public class LiveRoomTest extends AppTest {

    /**
     * The broker client's callbacks add messages while the test thread streams over the list in
     * waitFor, so a copy-on-write list keeps iteration from failing on concurrent adds.
     */
    private final List<String> teacherReceived = new CopyOnWriteArrayList<>();
    /**
     * Stays null in tests that never call teach; dismissTeacher checks for that.
     */
    private MqttClient teacher;

    /**
     * Robolectric binds no service by itself: bind the Paho client to a created MqttService, as
     * Android would.
     */
    private static void hostMqttService() {
        // setupService creates the service and runs its onCreate, the way the system would before
        // a bind.
        MqttService service = Robolectric.setupService(MqttService.class);
        // Each test calls this before opening a room, so bindService from the room's Paho client
        // gets this service's binder instead of never connecting.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MqttService.class),
                service.onBind(new Intent()));
    }

    /** The teacher of a room, on the broker, listening on topic. */
    private void teach(long roomId, String topic) throws MqttException {
        // One teacher per test: a second call would replace the client without disconnecting the
        // first.
        teacher = teacherOnBroker(roomId, topic, teacherReceived);
    }

    @After
    public void dismissTeacher() throws MqttException {
        // Skipped when teach was never called or the connection is already gone, since there is
        // nothing left to close then.
        if (teacher != null && teacher.isConnected()) {
            teacher.disconnect();
        }
    }

    private static VideoPlayer.State playerState(VideoPlayerActivity activity) throws ReflectiveOperationException {
        // The activity has no getter for its player, so the private field is read by name;
        // renaming the field makes this throw NoSuchFieldException.
        Field player = VideoPlayerActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        return ((VideoPlayer) player.get(activity)).getState();
    }

    @Test
    public void ssRoomPlaysTheLiveStreamAndPublishesTheAnswerToAPushedQuestion() throws MqttException {
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        hostMqttService();
        // The teacher listens on the room's up topic, which is where the student's answer is
        // expected to arrive.
        teach(2233, "room/2233/up/");
        CourseSSLiveActivity.Builder builder = new CourseSSLiveActivity.Builder(board);
        builder.setLessonId(2303);
        builder.start();
        // Launches the activity from the intent the builder started, since Robolectric records
        // started activities without creating them.
        CourseSSLiveActivity room = launch(CourseSSLiveActivity.class, nextStarted(CourseSSLiveActivity.class)).get();
        waitFor("the live stream", () -> {
            try {
                return playerState(room) == VideoPlayer.State.STARTED;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });

        // The pushQuestion carries its type in head and its question ids as strings; it is
        // published on the down topic until the question board is showing.
        signalUntil(teacher, "room/2233/down/", "{\"head\":{\"type\":\"pushQuestion\",\"from\":\"teacher-_-900002\",\"version\":\"1\",\"seqNo\":\"1\"},"
                + "\"data\":{\"pushId\":42,\"questions\":[\"60201\"]}}", "the question board",
                () -> ShadowDialog.getLatestDialog() instanceof PracticeBoardDialog && ShadowDialog.getLatestDialog().isShowing());
        // Option index 0, the first choice.
        answer((PracticeBoardDialog) latestDialog(), 0);  // A
        waitFor("the answer at the teacher", () -> teacherReceived.stream().anyMatch(m -> m.contains("sendAnswer")));
        String answer = teacherReceived.stream().filter(m -> m.contains("sendAnswer")).findFirst().get();
        // The answer must echo pushId 42, carry the question as the number 60201 although it was
        // pushed as the string "60201", and carry the chosen index as the string "0".
        assertTrue(answer, answer.contains("\"pushId\":42") && answer.contains("\"questions\":60201") && answer.contains("\"answers\":\"0\""));
    }

    /** The teacher's screen in the room's Agora channel (the screen is what the room shows). */
    private RtcEngine teacherVideo;

    /** The teacher shares the screen in the room's channel, as the desktop id that the room shows. */
    private void teacherBroadcasts() throws Exception {
        // This engine is the teacher's end of the call; the handler is empty because the test
        // needs no callbacks from it.
        teacherVideo = RtcEngine.create(app(), "backend-agora-app", new IRtcEngineEventHandler() {
        });
        teacherVideo.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Only a broadcaster in a live-broadcasting channel publishes video, which the student's
        // room needs for its first frame.
        teacherVideo.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        teacherVideo.enableVideo();
        // Joins channel "2201", the same number as the room whose MQTT topics the tests use, under
        // uid 900002.
        teacherVideo.joinChannel("teacher", "2201", "", 900002);
    }

    /** Whether the room has had the teacher's first frame, which marks the live as started. */
    private static boolean liveStarted(CourseLiveActivity room) {
        try {
            // Failures to reflect become AssertionError, so waitFor lambdas can call this without
            // declaring checked exceptions.
            return AppTest.<Boolean>field(room, "liveStarted");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The live room the student entered. */
    private ActivityController<CourseLiveActivity> liveRoom;

    private CourseLiveActivity enterRoom(HomeMainBoardActivity board) {
        CourseLiveActivity.start(board, lesson());
        // The controller is kept so the @After method can drive the room through its teardown.
        liveRoom = launch(CourseLiveActivity.class, nextStarted(CourseLiveActivity.class));
        return liveRoom.get();
    }

    /** The student leaves: the room's player leaves the channel, where the next test's room joins with the same id. */
    @After
    public void studentLeavesTheRoom() {
        if (liveRoom != null) {
            // Running the room's lifecycle to destroy lets the activity's own teardown run, which
            // the comment above relies on for leaving the channel.
            liveRoom.pause().stop().destroy();
        }
    }

    @After
    public void teacherLeavesTheChannel() {
        if (teacherVideo != null) {
            // Only leaves the channel; the engine itself is kept until the next test's
            // teacherBroadcasts replaces it.
            teacherVideo.leaveChannel();
        }
    }

    /** Whether the view or a view inside it passes the test. */
    private static boolean any(View view, Predicate<View> test) {
        // Depth-first: the view itself is tested first, then each child's subtree, stopping at the
        // first match.
        if (test.test(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (any(((ViewGroup) view).getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        // A match on part of the text is enough, so a row holding a nickname plus the message
        // still counts.
        return any(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static String signal(String type, String data) {
        // System.nanoTime makes every seqNo different, so repeated signals are not taken as the
        // same one; unlike the pushQuestion above, the type sits inside data. For example,
        // signal("classEnd", "\"\"") yields data {"type":"classEnd","data":"","nickname":...}.
        return "{\"head\":{\"from\":\"teacher-_-900001\",\"version\":\"1\",\"seqNo\":" + System.nanoTime()
                + "},\"data\":{\"type\":\"" + type + "\",\"data\":" + data + ",\"nickname\":\"陈老师\"}}";
    }

    @Test
    public void liveRoomShowsTheTeacherChatsAndAnswersThePushedPracticeUntilTheClassEnds() throws Exception {
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        hostMqttService();
        // The teacher listens on the down topic here, the same topic it publishes to, and the
        // student's chat is expected to arrive there too.
        teach(2201, "room/2201/down");
        teacherBroadcasts();
        CourseLiveActivity room = enterRoom(board);
        // The room must have the teacher's first frame before chat is tested, so the live is
        // already marked as started.
        waitFor("the teacher's first frame", () -> liveStarted(room));

        // An empty type is what this test sends for a plain chat line, with the text as its data.
        signalUntil(teacher, "room/2201/down", signal("", "\"同学们好\""), "the teacher's chat", () -> {
            RecyclerView chat = room.findViewById(R.id.rv_chat);
            // The chat list is measured and laid out on every poll; without a layout the
            // RecyclerView binds no rows for new messages and shows would find nothing.
            chat.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            chat.layout(0, 0, 600, 1000);
            return shows(chat, "同学们好");
        });
        room.findViewById(R.id.tv_input).performClick();
        // Tapping the input opens a popup window holding the edit field and the send button.
        View input = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.et_chat)).setText("老师好");
        input.findViewById(R.id.tv_send_msg).performClick();
        waitFor("the chat at the teacher", () -> teacherReceived.stream().anyMatch(m -> m.contains("老师好")));

        // Pushes a practice of questions 60001 and 60002, at QoS 1 and not retained.
        teacher.publish("room/2201/down", signal("pushTest", "{\"exerciseId\":4001,\"pushId\":41,"
                + "\"questionVersionIdList\":\"60001,60002\",\"workTime\":\"5\"}").getBytes(StandardCharsets.UTF_8), 1, false);
        waitFor("the practice", () -> ShadowDialog.getLatestDialog() instanceof PracticeBoardDialog);
        PracticeBoardDialog practice = (PracticeBoardDialog) latestDialog();
        // Index 1 in each question: B for the first and the second choice of the yes/no question.
        answer(practice, 1, 1);  // B, 否
        // The answer counts only once the backend has stored it for the last question of lesson
        // 4001.
        waitFor("the answers", () -> "1".equals(backend.practiceAnswer(4001, "13800000001", 60002)));
        teacher.publish("room/2201/down", signal("finishTest", "{\"questionList\":[\"60001\",\"60002\"]}")
                .getBytes(StandardCharsets.UTF_8), 1, false);
        // A different PracticeBoardDialog instance than the practice, the class statistics, must
        // take its place.
        waitFor("the class statistics", () -> latestDialog() != practice && latestDialog() instanceof PracticeBoardDialog);

        teacher.publish("room/2201/down", signal("classEnd", "\"\"").getBytes(StandardCharsets.UTF_8), 1, false);
        waitFor("the end of the class", () -> tipShows(R.string.course_live_completion));
    }

    /** The live lesson 4001 (room 2201), as its lesson page hands it on. */
    private static CourseVodParamsVO lesson() {
        CourseVodParamsVO lesson = new CourseVodParamsVO();
        lesson.setCourseId(2001);
        lesson.setLessonId(4001);
        lesson.setLessonName("一元二次方程的解法");
        lesson.setTeacherName("陈老师");
        return lesson;
    }

    private static boolean tipShows(int message) {
        PopupWindow tips = shadowOf(app()).getLatestPopupWindow();
        // There is no popup before the first tip is shown, hence the null check.
        return tips != null && tips.isShowing() && shows(tips.getContentView(), app().getString(message));
    }

    @Test
    public void liveRoomWaitsForTheClassThenJoinsTheChannelWhenItBegins() throws Exception {
        // Set before logging in, so the room sees the waiting state when it opens.
        backend.setRoomState(4001, 1);  // waiting
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        hostMqttService();
        teach(2201, "room/2201/down");
        CourseLiveActivity room = enterRoom(board);
        waitFor("the waiting tip", () -> tipShows(R.string.course_live_waiting));
        // The teacher starts broadcasting only after the waiting tip is showing, so the room's
        // first frame can follow only classBegin.
        teacherBroadcasts();
        signalUntil(teacher, "room/2201/down", signal("classBegin", "\"\""), "the teacher's first frame", () -> liveStarted(room));
        // The waiting tip must be gone once the live has started.
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void liveRoomAsksToAllowWritingSystemSettingsFirst() {
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        ComponentName settingsApp = new ComponentName("com.android.settings", "com.android.settings.WriteSettings");  // the device's
        // Registers a settings screen that answers ACTION_MANAGE_WRITE_SETTINGS with a package
        // URI, so the app's intent resolves to an activity.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(settingsApp);
        IntentFilter filter = new IntentFilter(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(settingsApp, filter);
        // With the write-settings app op set to errored, the app is not allowed to write system
        // settings, so the room asks for it first.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ERRORED);
        CourseLiveActivity.start(board, lesson());
        // Confirms the dialog that asks for the permission.
        view(latestDialog(), "ajz_dialog_positive").performClick();
        Intent settings = shadowOf(board).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
        // Only the settings screen is started: the live room itself is not.
        assertNull(shadowOf(board).getNextStartedActivity());
    }
}
