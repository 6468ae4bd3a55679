/*
 * Drives the older rooms end to end from the student's side. Each test enters a lesson through the
 * app's router, with the test acting as the teacher both on the room's signal channel and in TRTC.
 * It then sends teacher signals and checks what the room shows and what the teacher receives.
 * olderRoom sets up that pairing and waits until the teacher's video is bound to the room's
 * teacher view. received filters the teacher's captured signals by type, and chat with shown turns
 * a chat list's rows into text. leave tears down, in order, the activity, the singletons, the
 * teacher's TRTC and the sockets.
 */
package com.callerex.gsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.AppTest;
import com.callerex.gaosil.live.common.NetConfig;
import com.callerex.gaosil.stage.GslStageManager;
import com.callerex.gaosil.stage.base.GslStageListener;
import com.callerex.gaosil.stage.model.GslCourseInfo;
import com.callerex.gaosil.stage.model.whiteboard.GslWbPageInfo;
import com.callerex.gaosil.stage.model.whiteboard.GslWhiteBoardInfo;
import com.callerex.gsl.gslsaascore.R;
import com.callerex.gsl.gslsaascore.live.GSLLive1V1Activity;
import com.callerex.gsl.gslsaascore.live.skin.GslLiveSkinActivity;
import com.callerex.gsl.gslsaascore.live.skin.MediaToolBar;
import com.callerex.gsl.gslsaascore.router.GslRouterActivity;
import com.callerex.gsl.gslsaascore.router.LiveParams;
import com.callerex.gsl.manager.room.GslRoomManager;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.trtc.TRTCCloud;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live-classroom SDK's older rooms (room version 2.4.0), entered from the app as a group lesson's page enters
 * them, with the test as the teacher on their signal channel and in TRTC.
 */
public class OlderRoomTest extends AppTest {

    /**
     * Raw texts received on the teacher's connection; received parses them again on each call, so
     * it sees every signal that has arrived so far.
     */
    private final List<String> teacherReceived = new CopyOnWriteArrayList<>();
    /**
     * The teacher's connection, plus a second connection opened as another device, either the same
     * student's or another student's; both are closed in leave.
     */
    private WebSocketClient teacher, otherDevice;
    /**
     * The teacher's side in TRTC, opened in olderRoom and taken out of the room with exitRoom in
     * leave.
     */
    private TRTCCloud teacherCloud;
    private ActivityController<? extends Activity> roomController;

    @After
    public void leave() throws InterruptedException {
        if (roomController != null && !roomController.get().isDestroyed()) {
            roomController.pause().stop().destroy();  // leaving the room releases its signal page and TRTC
        }
        // These singletons outlive the activity; releasing them keeps the next test from starting
        // inside this test's room.
        GslRoomManager.getInstance().destroy();
        GslGlobalConfigurator.getInstance().release();
        if (teacherCloud != null) {
            teacherCloud.exitRoom();
        }
        // Either may be null: otherDevice is opened only by the crowd-out and refusal tests, and
        // teacher only once olderRoom has run.
        for (WebSocketClient client : new WebSocketClient[]{teacher, otherDevice}) {
            if (client != null) {
                client.closeBlocking();
            }
        }
    }

    /** The contents of the signals of that type that the teacher received. */
    private List<JSONObject> received(int parentType, String subType) {
        List<JSONObject> found = new ArrayList<>();
        for (String text : teacherReceived) {
            try {
                JSONObject signal = new JSONObject(text);
                // A signal matches on both parentType and subType, and only its content object is
                // kept, so tests read fields such as message or user directly. A text that is not
                // a JSON signal with these three fields fails the test instead of being skipped.
                if (signal.getInt("parentType") == parentType && subType.equals(signal.getString("subType"))) {
                    found.add(signal.getJSONObject("content"));
                }
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
        return found;
    }

    /**
     * The older room of a lesson (its room roomId, opened as type), with the teacher on its signal channel and in
     * TRTC, once the room has entered TRTC (after its signal connected) and shows the teacher's video.
     */
    private <T extends Activity> T olderRoom(Class<T> type, int lessonId, int roomId) throws InterruptedException {
        // The teacher joins the channel and TRTC before the student enters the lesson, so the
        // teacher's connection already catches the room's first signals, such as its ONLINE.
        teacher = teacherOnSignal(roomId, teacherReceived);
        teacherCloud = teacherInTrtcRoom(roomId);
        enterGslRoom(lessonId, false);
        // The room is launched from the activity the router started; its controller is kept so
        // leave can destroy it.
        roomController = launch(type, nextStarted(type));
        T room = type.cast(roomController.get());
        // The views are compared by identity: the cloud's mapping for the teacher's user id must
        // point at this room's glv_teacher itself.
        waitFor("the teacher's video", () -> student().remoteViews.get("11900004") == room.findViewById(R.id.glv_teacher));
        return room;
    }

    /** The app's TRTC cloud. */
    private static TRTCCloudImpl student() {
        // The cast to the implementation class gives access to the remoteViews and localView
        // fields that the tests inspect.
        return (TRTCCloudImpl) TRTCCloud.sharedInstance(app());
    }

    /** A chat list's lines: the texts each row shows ("name content"), each row bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> chat(Activity room, int listId) {
        RecyclerView list = room.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created and bound directly through the adapter, not read from the list's
            // children, so rows the list has not laid out are still included.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            lines.add(shown(holder.itemView));
        }
        return lines;
    }

    private static String shown(View view) {
        // Hidden views contribute nothing, so a row's hidden parts are left out of its line.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // The instanceof test sits in the loop condition, so a plain View that is neither text nor
        // group yields an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = shown(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return String.join(" ", texts);
    }

    @Test
    public void oneToManyRoomShowsTheTeacherTheStageAndTheChat() throws Exception {
        GslLiveSkinActivity room = olderRoom(GslLiveSkinActivity.class, 2603, 7003);
        assertEquals(1, received(4, "ONLINE").size());  // the student, at the teacher

        // The stage manager has its own signal handler; stage signals are sent only once that
        // handler has set its initialized flag.
        GslStageManager stage = GslStageManager.Companion.obtain();
        Object stageSignals = field(stage.getSignalCenter(), "secondaryCallback");
        waitFor("the stage's init answer", () -> {
            try {
                return OlderRoomTest.<Boolean>field(stageSignals, "initialized");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        Map<String, Object> stageEvents = new ConcurrentHashMap<>();
        // The manager's stageListener is replaced by a proxy that records each callback's first
        // argument under its method name, or an empty string when there are no arguments. This
        // lets the test check what the stage delivered without any UI. A later call of the same
        // method overwrites the earlier value.
        Field listener = GslStageManager.class.getDeclaredField("stageListener");
        listener.setAccessible(true);
        listener.set(stage, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GslStageListener.class},
                (proxy, method, args) -> {
                    stageEvents.put(method.getName(), args == null ? "" : args[0]);
                    return null;
                }));
        // A page change to page 3 of 10, sent as the teacher under type 9999.
        teacherSignal(teacher, 9999, "COURSEWARE_PAGE_CHANGED",
                "{\"message\":{\"stageId\":\"s1\",\"id\":12,\"currentPageNum\":3,\"currentStepNum\":0,\"totalPageCount\":10}}", "");
        waitFor("the page change at the stage", () -> stageEvents.containsKey("onCoursewarePageChanged"));
        assertEquals(3, ((GslCourseInfo) stageEvents.get("onCoursewarePageChanged")).currentPageNum);
        teacherSignal(teacher, 9999, "WHITEBOARD_CREATE", "{\"whiteboardInfo\":{\"id\":\"wb2\",\"pageCount\":1}}", "");
        teacherSignal(teacher, 9999, "WHITEBOARD_PAGE_CREATE", "{\"pageInfo\":{\"id\":\"p2\",\"index\":1}}", "");
        teacherSignal(teacher, 9999, "COURSEWARE_RESOURCES", "{\"message\":{\"list\":[{\"id\":12,\"name\":\"第一课\"}]}}", "");
        // Only the last of the three signals is awaited; the board and page events are then read
        // at once, which relies on the signals being handled in the order sent.
        waitFor("the board, its page and the courseware list at the stage", () -> stageEvents.containsKey("onCoursewareResources"));
        assertEquals("wb2", ((GslWhiteBoardInfo) stageEvents.get("onWhiteboardCreated")).id);
        assertEquals(1, ((GslWbPageInfo) stageEvents.get("onWhiteboardPageCreated")).index);
        assertEquals("第一课", ((List<GslCourseInfo>) stageEvents.get("onCoursewareResources")).get(0).name);

        // Parent type 1 carries chat; the row is expected to show the teacher's tag, then the
        // name, then the message.
        teacherSignal(teacher, 1, "TEXT", "{\"userFlag\":\"11900004\",\"userName\":\"李老师\",\"userRole\":\"teacher\",\"message\":\"同学们好\"}", "");
        waitFor("the teacher's line", () -> chat(room, R.id.rlvMessage).contains("[老师] 李老师 同学们好"));
        room.findViewById(R.id.ivInput).performClick();
        // Tapping the input icon opens a popup window, whose content view holds the edit field and
        // the send button.
        View input = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.etSaySomePop)).setText("老师好");
        input.findViewById(R.id.vSendMsg).performClick();
        // Sending is checked at both ends: the teacher must receive a TEXT with the same message,
        // and the room's own list must show the line tagged as the student's.
        waitFor("the line at the teacher", () -> received(1, "TEXT").stream().anyMatch(c -> "老师好".equals(c.optString("message"))));
        waitFor("the line in the list", () -> chat(room, R.id.rlvMessage).contains("[我] 小明 老师好"));
    }

    @Test
    public void oneToManyRoomFollowsTheClassStateTheHandRaiseAndTheChatMute() throws Exception {
        GslLiveSkinActivity room = olderRoom(GslLiveSkinActivity.class, 2603, 7003);
        // The student's own user id, from the LiveParams the router put in the intent under
        // LivingParams; the hand-raise signals are checked against it.
        String me = ((LiveParams) room.getIntent().getSerializableExtra("LivingParams")).userId;
        View handUp = room.findViewById(R.id.ivHandUp);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_video_preview).getVisibility());  // before class: own camera
        // Type 4 carries the class state; status 2 starts the class.
        teacherSignal(teacher, 4, "LIVE_START", "{\"status\":2}", "");
        MediaToolBar toolbar = room.findViewById(R.id.mediaToolBar);
        waitFor("the class start", () -> {  // the toolbar hears of it in a second post, after the preview hides
            try {
                return OlderRoomTest.<Integer>field(toolbar, "mCurrentLiveStatus") == 2;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(View.GONE, room.findViewById(R.id.ll_video_preview).getVisibility());

        handUp.performClick();
        // One tap sends exactly one APPLY_LINK to the teacher and shows the waiting status.
        waitFor("the hand at the teacher", () -> received(9999, "APPLY_LINK").size() == 1);
        assertEquals(me, received(9999, "APPLY_LINK").get(0).getJSONObject("user").getString("userId"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tvHandStatus).getVisibility());
        // A refusal addressed to the student hides the status and lets the hand be raised again,
        // so the second APPLY_LINK makes two in total.
        teacherSignal(teacher, 9999, "REFUSE_APPLY_LINK", "{\"user\":{\"userId\":\"" + me + "\"}}", me);
        waitFor("the refusal", () -> room.findViewById(R.id.tvHandStatus).getVisibility() == View.GONE);
        handUp.performClick();
        waitFor("the hand again", () -> received(9999, "APPLY_LINK").size() == 2);
        teacherSignal(teacher, 9999, "AGREE_APPLY_LINK", "{\"user\":{\"userId\":\"" + me + "\"}}", me);
        // The first child of the students' video row is the student's own tile; agreement shows it
        // and disables the hand button while the student is on the line.
        ViewGroup ownTile = (ViewGroup) ((ViewGroup) room.findViewById(R.id.ll_video_stu)).getChildAt(0);
        waitFor("on the line", () -> !handUp.isEnabled() && ownTile.getVisibility() == View.VISIBLE);
        // The tile's live view is the same object that the app's TRTC cloud renders the local
        // camera into.
        assertSame(ownTile.findViewById(R.id.gsLiveview), student().localView);

        // With chat muted, tapping the input shows a toast instead of the popup; the test reads
        // the toast's text view for the mute notice.
        teacherSignal(teacher, 9999, "MUTE_CHAT_STATUS", "{\"status\":true}", "");
        waitFor("the mute", ((MediaToolBar) room.findViewById(R.id.mediaToolBar))::isForbidden);
        room.findViewById(R.id.ivInput).performClick();
        assertEquals("已被禁言", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvContent)).getText().toString());

        TextView state = room.findViewById(R.id.tvLiveStatusTxt);
        // Status 3 rests the class: the label shows the rest text and its layout becomes visible,
        // and the hand button is enabled again.
        teacherSignal(teacher, 4, "LIVE_SUSPEND", "{\"status\":3}", "");
        waitFor("the rest", () -> room.getString(R.string.gsl_sass_core_tip_class_rest).equals(state.getText().toString())
                && room.findViewById(R.id.fLLiveStatus).getVisibility() == View.VISIBLE);
        assertTrue(handUp.isEnabled());  // off the line
        // Status 4 ends the class, and the same label then shows the end text.
        teacherSignal(teacher, 4, "LIVE_END", "{\"status\":4}", "");
        waitFor("the end", () -> room.getString(R.string.gsl_sass_core_tip_class_end).equals(state.getText().toString()));
    }

    @Test
    public void oneToManyRoomIsCrowdedOutBySecondLogin() throws Exception {
        GslLiveSkinActivity room = olderRoom(GslLiveSkinActivity.class, 2603, 7003);
        LiveParams params = (LiveParams) room.getIntent().getSerializableExtra("LivingParams");
        // A second connection with the room's own token and user id, acting as the same student on
        // another device.
        otherDevice = onSignal(NetConfig.getInstance().signalUrl, params.token, params.userId, "student", new CopyOnWriteArrayList<>());
        waitFor("the crowd-out notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "您在其他设备进入了直播间".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        // The room stays open while the dialog shows; confirming it finishes the room only once
        // the main looper has run the queued work.
        assertFalse(room.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isFinishing());
    }

    @Test
    public void oneToOneRoomChatsTheTrophyAndTheClassState() throws Exception {
        GSLLive1V1Activity room = olderRoom(GSLLive1V1Activity.class, 2604, 7004);
        waitFor("own camera", () -> student().localView == room.findViewById(R.id.glv_student));  // its class state is set
        // Unlike the one-to-many room, this room carries its params under the PARAMS extra.
        String me = ((LiveParams) room.getIntent().getSerializableExtra("PARAMS")).userId;
        teacherSignal(teacher, 1, "TEXT", "{\"userFlag\":\"11900004\",\"userName\":\"李老师\",\"userRole\":\"teacher\",\"message\":\"你好\"}", "");
        waitFor("the teacher's line", () -> chat(room, R.id.recycler_chat).contains("[老师] 李老师 你好"));
        room.findViewById(R.id.ivInput).performClick();
        // Here tapping input also opens the chat drawer, checked through its private open flag,
        // before the popup is used as in the one-to-many room.
        assertTrue(OlderRoomTest.<Boolean>field(room.findViewById(R.id.view_chat_drawer), "open"));
        View input = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.etSaySomePop)).setText("老师好");
        input.findViewById(R.id.vSendMsg).performClick();
        waitFor("the line at the teacher", () -> received(1, "TEXT").stream().anyMatch(c -> "老师好".equals(c.optString("message"))));
        waitFor("the line in the drawer", () -> chat(room, R.id.recycler_chat).contains("[我] 小明 老师好"));

        // Type 2 carries trophies; a count of 3 for the student's own user flag is expected in the
        // student's trophy label.
        teacherSignal(teacher, 2, "LIVE_TROPHY", "{\"userFlag\":\"" + me + "\",\"trophyNum\":3}", "");
        TextView trophies = room.findViewById(R.id.tv_student_trophy);
        // Each check advances the main looper by 100 ms, so the animation can finish and set the
        // final text.
        waitFor("the trophy", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // its animation runs
            return "3".equals(trophies.getText().toString());
        });

        // The class is started before it is suspended, so status 3 arrives while the class is in
        // session and brings up the rest mask.
        teacherSignal(teacher, 4, "LIVE_START", "{\"status\":2}", "");
        teacherSignal(teacher, 4, "LIVE_SUSPEND", "{\"status\":3}", "");
        waitFor("the pause mask", () -> room.findViewById(R.id.layout_live_state_mask) != null
                && room.findViewById(R.id.layout_live_state_mask).getVisibility() == View.VISIBLE
                && "课间休息一下哦，马上回来".equals(text(room, R.id.tv_live_state_info)));
        // After four seconds of main-looper time the rest mask is gone, while after the end it is
        // still showing: only the rest mask is temporary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, room.findViewById(R.id.layout_live_state_mask).getVisibility());  // the pause mask goes
        // The class is started again before the end, so the end also arrives while the class is in
        // session.
        teacherSignal(teacher, 4, "LIVE_START", "{\"status\":2}", "");
        teacherSignal(teacher, 4, "LIVE_END", "{\"status\":4}", "");
        waitFor("the end mask", () -> "本次课程已结束".equals(text(room, R.id.tv_live_state_info)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_live_state_mask).getVisibility());  // the end mask stays
    }

    @Test
    public void oneToOneRoomWithAnotherStudentInIsRefused() throws Exception {
        // Another student's room config for lesson 2604, from the backend, used to log into room
        // 7004 over HTTP as that student's app would.
        Map<String, Object> config = backend.roomUrlConfig(2604, "13800000002");  // another student's device enters
        OkHttpClient http = new OkHttpClient();
        // Logs in with the config's app id, user id, expiry and signature. The token under data is
        // then used for the room entry, whose data.whiteboardUrl is where the other student's
        // signal connection goes.
        String login = http.newCall(new Request.Builder().url(backend.url() + "room/login?appId=" + config.get("appId")
                + "&roomId=7004&userId=" + config.get("userId") + "&expire=" + config.get("expire") + "&sign=" + config.get("sign")
                + "&name=" + config.get("userName") + "&role=12&userGroup=").build()).execute().body().string();
        String token = new JSONObject(login).getJSONObject("data").getString("token");
        String entry = http.newCall(new Request.Builder().url(backend.url() + "gsl/room/entry?roomId=7004&userFlag="
                + config.get("userId") + "&token=" + token).build()).execute().body().string();
        otherDevice = onSignal(new JSONObject(entry).getJSONObject("data").getString("whiteboardUrl"), token,
                (String) config.get("userId"), "student", new CopyOnWriteArrayList<>());

        // With that student already connected, entering the lesson is expected to stop at the
        // router: the dialog shows the room-full notice and no activity is started.
        GslRouterActivity router = enterGslRoom(2604, false).get();
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前直播间已有学生，请稍后进入",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(app()).getNextStartedActivity());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(router.isFinishing());
    }
}
