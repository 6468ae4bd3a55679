package com.callerex.gsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.callerex.gsl.gslsaascore.R;
import com.callerex.gsl.gslsaascore.live.skin.GslLiveSkinActivity;
import com.callerex.gsl.gslsaascore.live.skin.MediaToolBar;
import com.callerex.gsl.gslsaascore.router.LiveParams;
import com.callerex.gsl.manager.room.GslRoomManager;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.trtc.TRTCCloud;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live-classroom SDK's older rooms (room version 2.4.0), entered from the app as a group lesson's page enters
 * them, with the test as the teacher on their signal channel and in TRTC.
 */
public class OlderRoomTest extends AppTest {

    private final List<String> teacherReceived = new CopyOnWriteArrayList<>();
    private WebSocketClient teacher;
    private TRTCCloud teacherCloud;
    private ActivityController<? extends Activity> roomController;

    @After
    public void leave() throws InterruptedException {
        if (roomController != null && !roomController.get().isDestroyed()) {
            roomController.pause().stop().destroy();  // leaving the room releases its signal page and TRTC
        }
        GslRoomManager.getInstance().destroy();
        GslGlobalConfigurator.getInstance().release();
        if (teacherCloud != null) {
            teacherCloud.exitRoom();
        }
        if (teacher != null) {
            teacher.closeBlocking();
        }
    }

    /** The contents of the signals of that type that the teacher received. */
    private List<JSONObject> received(int parentType, String subType) {
        List<JSONObject> found = new ArrayList<>();
        for (String text : teacherReceived) {
            try {
                JSONObject signal = new JSONObject(text);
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
     * The older one-to-many room of lesson 2603 (room 7003), with the teacher on its signal channel and in TRTC,
     * once the room has entered TRTC (after its signal connected) and shows the teacher's video.
     */
    private GslLiveSkinActivity oneToManyRoom() throws InterruptedException {
        teacher = teacherOnSignal(7003, teacherReceived);
        teacherCloud = teacherInTrtcRoom(7003);
        enterGslRoom(2603, false);
        roomController = launch(GslLiveSkinActivity.class, nextStarted(GslLiveSkinActivity.class));
        GslLiveSkinActivity room = (GslLiveSkinActivity) roomController.get();
        TRTCCloudImpl student = (TRTCCloudImpl) TRTCCloud.sharedInstance(app());
        waitFor("the teacher's video", () -> student.remoteViews.get("11900004") == room.findViewById(R.id.glv_teacher));
        return room;
    }

    /** The chat list's lines, "name content", each bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> chat(Activity room) {
        RecyclerView list = room.findViewById(R.id.rlvMessage);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView left = holder.itemView.findViewById(R.id.tvContentLeft), right = holder.itemView.findViewById(R.id.tvContentRight);
            lines.add(((TextView) holder.itemView.findViewById(R.id.tvUserName)).getText() + " "
                    + (left.getVisibility() == View.VISIBLE ? left : right).getText());
        }
        return lines;
    }

    @Test
    public void oneToManyRoomShowsTheTeacherTheStageAndTheChat() throws Exception {
        GslLiveSkinActivity room = oneToManyRoom();
        assertEquals(1, received(4, "ONLINE").size());  // the student, at the teacher

        GslStageManager stage = GslStageManager.Companion.obtain();
        Object stageSignals = field(stage.getSignalCenter(), "secondaryCallback");
        waitFor("the stage's init answer", () -> {
            try {
                return OlderRoomTest.<Boolean>field(stageSignals, "initialized");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        List<String> stageEvents = new CopyOnWriteArrayList<>();
        Field listener = GslStageManager.class.getDeclaredField("stageListener");
        listener.setAccessible(true);
        listener.set(stage, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GslStageListener.class},
                (proxy, method, args) -> {
                    stageEvents.add(method.getName());
                    return null;
                }));
        teacherSignal(teacher, 9999, "COURSEWARE_PAGE_CHANGED",
                "{\"message\":{\"stageId\":\"s1\",\"id\":12,\"currentPageNum\":3,\"currentStepNum\":0,\"totalPageCount\":10}}", "");
        waitFor("the page change at the stage", () -> stageEvents.contains("onCoursewarePageChanged"));

        teacherSignal(teacher, 1, "TEXT", "{\"userFlag\":\"11900004\",\"userName\":\"李老师\",\"userRole\":\"teacher\",\"message\":\"同学们好\"}", "");
        waitFor("the teacher's line", () -> chat(room).contains("[老师] 李老师 同学们好"));
        room.findViewById(R.id.ivInput).performClick();
        View input = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) input.findViewById(R.id.etSaySomePop)).setText("老师好");
        input.findViewById(R.id.vSendMsg).performClick();
        waitFor("the line at the teacher", () -> received(1, "TEXT").stream().anyMatch(c -> "老师好".equals(c.optString("message"))));
        waitFor("the line in the list", () -> chat(room).contains("[我] 小明 老师好"));
    }

    @Test
    public void oneToManyRoomFollowsTheClassStateTheHandRaiseAndTheChatMute() throws Exception {
        GslLiveSkinActivity room = oneToManyRoom();
        String me = ((LiveParams) room.getIntent().getSerializableExtra("LivingParams")).userId;
        View handUp = room.findViewById(R.id.ivHandUp);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_video_preview).getVisibility());  // before class: own camera
        teacherSignal(teacher, 4, "LIVE_START", "{\"status\":2}", "");
        waitFor("the class start", () -> room.findViewById(R.id.ll_video_preview).getVisibility() == View.GONE);

        handUp.performClick();
        waitFor("the hand at the teacher", () -> received(9999, "APPLY_LINK").size() == 1);
        assertEquals(me, received(9999, "APPLY_LINK").get(0).getJSONObject("user").getString("userId"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tvHandStatus).getVisibility());
        teacherSignal(teacher, 9999, "REFUSE_APPLY_LINK", "{\"user\":{\"userId\":\"" + me + "\"}}", me);
        waitFor("the refusal", () -> room.findViewById(R.id.tvHandStatus).getVisibility() == View.GONE);
        handUp.performClick();
        waitFor("the hand again", () -> received(9999, "APPLY_LINK").size() == 2);
        teacherSignal(teacher, 9999, "AGREE_APPLY_LINK", "{\"user\":{\"userId\":\"" + me + "\"}}", me);
        ViewGroup ownTile = (ViewGroup) ((ViewGroup) room.findViewById(R.id.ll_video_stu)).getChildAt(0);
        waitFor("on the line", () -> !handUp.isEnabled() && ownTile.getVisibility() == View.VISIBLE);
        assertSame(ownTile.findViewById(R.id.gsLiveview), ((TRTCCloudImpl) TRTCCloud.sharedInstance(app())).localView);

        teacherSignal(teacher, 9999, "MUTE_CHAT_STATUS", "{\"status\":true}", "");
        waitFor("the mute", ((MediaToolBar) room.findViewById(R.id.mediaToolBar))::isForbidden);
        room.findViewById(R.id.ivInput).performClick();
        assertEquals("已被禁言", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvContent)).getText().toString());

        TextView state = room.findViewById(R.id.tvLiveStatusTxt);
        teacherSignal(teacher, 4, "LIVE_SUSPEND", "{\"status\":3}", "");
        waitFor("the rest", () -> room.getString(R.string.gsl_sass_core_tip_class_rest).equals(state.getText().toString())
                && room.findViewById(R.id.fLLiveStatus).getVisibility() == View.VISIBLE);
        assertTrue(handUp.isEnabled());  // off the line
        teacherSignal(teacher, 4, "LIVE_END", "{\"status\":4}", "");
        waitFor("the end", () -> room.getString(R.string.gsl_sass_core_tip_class_end).equals(state.getText().toString()));
    }

    @Test
    public void oneToManyRoomIsCrowdedOutBySecondLogin() throws Exception {
        GslLiveSkinActivity room = oneToManyRoom();
        LiveParams params = (LiveParams) room.getIntent().getSerializableExtra("LivingParams");
        List<String> otherDevice = new CopyOnWriteArrayList<>();
        onSignal(NetConfig.getInstance().signalUrl, params.token, params.userId, "student", otherDevice).close();
        waitFor("the crowd-out notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "您在其他设备进入了直播间".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        assertFalse(room.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isFinishing());
    }
}
