/*
 * Covers the "me" tab and the settings screens behind it: the student shown after login, the
 * one-time prompt for an incomplete profile, eye protection, account removal and logout, the
 * parent time limit, the update check, feedback and the developer screen. Several tests need state
 * to outlive a restart, which nextStart simulates by clearing the static key suffix in
 * CustomSPUtils and starting a new instance of the app's Application on the same base context.
 * Values saved before must then be read back from storage, not from memory. Screens are launched
 * by hand from the intents captured by Robolectric.
 */
package com.alrolia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alrolia.AppTest;
import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.alrolia.commonbusiness.activity.WebViewActivity;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.login.activity.LoginActivity;
import com.alrolia.user.activity.AboutActivity;
import com.alrolia.user.activity.AccountLogoutActivity;
import com.alrolia.user.activity.FeedbackActivity;
import com.alrolia.user.activity.ParentSupervisionActivity;
import com.alrolia.user.activity.SettingActivity;
import com.alrolia.user.developer.activity.DeveloperActivity;
import com.alrolia.user.utils.ParentSupervisionUtils;
import com.alrolia.utils.CustomSPUtils;
import com.alrolia.utils.EyeProtector;
import com.alrolia.utils.Logger;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The "me" tab and the screens behind it, reached from the app's start through a login. */
public class UserTest extends AppTest {

    /**
     * Selects the "me" tab and runs the posted work so its views exist; the root view returned
     * lets callers find any view of the tab.
     */
    private static View meTab(HomeMainBoardActivity board) {
        ((BottomNavigationView) board.findViewById(com.alrolia.home.R.id.home_main_navigation)).setSelectedItemId(com.alrolia.home.R.id.home_main_tab_user);
        shadowOf(Looper.getMainLooper()).idle();
        return board.findViewById(R.id.tv_user_name).getRootView();
    }

    @Test
    public void meTabShowsTheStudentAndTheEvaluationEntry() {
        View me = meTab(loginToBoard("13800000001", "abc12345"));
        TextView name = me.findViewById(R.id.tv_user_name);
        // The student's name fills in after the server answers, so it is awaited; the id line and
        // the evaluation entry are checked after it.
        waitFor("the student", () -> "小明".equals(name.getText().toString()));
        assertEquals("学号：100001", ((TextView) me.findViewById(R.id.tv_user_id)).getText().toString());
        waitFor("the evaluation entry", () -> me.findViewById(R.id.action_evaluation).getVisibility() == View.VISIBLE);
    }

    @Test
    public void incompleteProfileIsAskedForOnceWithoutEvaluationEntry() {
        // This account logs in by SMS and its profile is incomplete, so the tab asks for the
        // missing details.
        HomeMainBoardActivity board = smsLoginToBoard("13800000003");
        View me = meTab(board);
        waitFor("the complete-info prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(board.getString(R.string.user_complete_info_msg), text(prompt, "ajz_dialog_message"));
        // Dismissing the prompt leaves the evaluation entry hidden.
        view(prompt, "ajz_dialog_negative").performClick();
        assertEquals(View.GONE, me.findViewById(R.id.action_evaluation).getVisibility());

        // Clearing the recorded dialogs means any prompt on the relaunched board would show up;
        // the prompt must not come back.
        ShadowDialog.reset();
        View again = meTab(launch(HomeMainBoardActivity.class, null).get());
        waitFor("the student", () -> again.findViewById(R.id.tv_user_id).getVisibility() == View.VISIBLE);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * The app's next start: a new process, where no login has set the settings' key suffix yet,
     * starts the manifest's Application on the stored settings.
     */
    private static void nextStart() throws ReflectiveOperationException {
        // The suffix is static and would survive into the "new process", so it is set back to
        // null.
        Field suffix = CustomSPUtils.class.getDeclaredField("keySuffix");
        suffix.setAccessible(true);
        suffix.set(null, null);
        // The app's Application class is made through its no-arg constructor, and the framework's
        // hidden attach method is called by reflection with the current base context, so the new
        // instance reads the same stored preferences.
        Application next = app().getClass().getDeclaredConstructor().newInstance();
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(next, app().getBaseContext());
        next.onCreate();
    }

    @Test
    public void eyeProtectorComesBackAsSwitchedAtTheNextStart() throws ReflectiveOperationException {
        loginToBoard("13800000001", "abc12345");
        // One click switches eye protection on.
        launch(SettingActivity.class, null).get().findViewById(R.id.action_eye_protector).performClick();
        assertTrue(EyeProtector.INSTANCE.isEnabled());

        nextStart();  // still signed in
        Switch on = launch(SettingActivity.class, null).get().findViewById(R.id.action_eye_protector);
        assertTrue(on.isChecked());
        assertTrue(EyeProtector.INSTANCE.isEnabled());
        // This click switches it off, and the next start must find it off.
        on.performClick();

        nextStart();
        Switch off = launch(SettingActivity.class, null).get().findViewById(R.id.action_eye_protector);
        assertFalse(off.isChecked());
        assertFalse(EyeProtector.INSTANCE.isEnabled());
    }

    @Test
    public void settingsPagesAccountRemovalAndLogout() {
        loginToBoard("13800000001", "abc12345");
        SettingActivity settings = launch(SettingActivity.class, null).get();
        // The privacy page opens in WebViewActivity, which must load the given URL with the
        // session token as a "token" header.
        settings.findViewById(R.id.action_privacy_agreement).performClick();
        Intent page = nextStarted(WebViewActivity.class);
        assertEquals("隐私权相关政策", page.getStringExtra("TITLE"));
        WebView web = launch(WebViewActivity.class, page).get().findViewById(com.alrolia.commonbusiness.R.id.web_view);
        assertEquals(page.getStringExtra("URL"), shadowOf(web).getLastLoadedUrl());
        assertEquals(AJZSession.getToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        settings.findViewById(R.id.account_remove).performClick();
        AccountLogoutActivity removal = launch(AccountLogoutActivity.class, nextStarted(AccountLogoutActivity.class)).get();
        removal.findViewById(R.id.tv_logout).performClick();
        // The expression is non-null only if the latest dialog is a Popups, so the assert holds
        // only if tapping logout before ticking the consent row showed no Popups dialog.
        assertEquals(null, ShadowDialog.getLatestDialog() instanceof com.alrolia.popups.Popups ? "shown before agreeing" : null);
        removal.findViewById(R.id.ll_allow_logout).performClick();
        removal.findViewById(R.id.tv_logout).performClick();
        // A handler for the dial intent is installed so tapping the phone row in the dialog starts
        // it, and the started intent is checked.
        installHandler(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:4005550199")));
        ShadowDialog.getLatestDialog().findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550199", dial.getDataString());

        // Logout opens LoginActivity and leaves the session token null or empty.
        settings.findViewById(R.id.action_logout).performClick();
        launch(LoginActivity.class, nextStarted(LoginActivity.class));
        assertTrue(AJZSession.getToken() == null || AJZSession.getToken().isEmpty());
    }

    @Test
    public void parentTimeLimitIsEachStudentsOwnAndLocksTheAppAfterARestart() throws ReflectiveOperationException {
        loginToBoard("13800000001", "abc12345");
        ParentSupervisionActivity limit = launch(ParentSupervisionActivity.class, null).get();
        androidx.recyclerview.widget.RecyclerView rows = limit.findViewById(R.id.recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The row at index 1 sets a 40-minute limit for the student logged in.
        rows.getChildAt(1).performClick();  // 40分钟
        assertEquals(40, ParentSupervisionUtils.getInstance().getOvertime());

        // Another student's settings show the limit off, and 41 minutes later no lock screen has
        // started.
        loginToBoard("13800000002", "xyz67890");  // a student with no limit
        assertEquals("未开启", text(launch(SettingActivity.class, null).get(), R.id.content_supervision));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(41));
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        // Back on the first student after a restart, the 40-minute limit is read from storage:
        // nothing starts at 39 minutes, and the lock screen starts after one more minute.
        loginToBoard("13800000001", "abc12345");
        nextStart();  // still signed in
        assertEquals("40分钟", text(launch(SettingActivity.class, null).get(), R.id.content_supervision));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(39));
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent lock = nextStarted(ParentSupervisionUtils.StaticOvertimeActivity.class);
        // The lock screen gets the time used in milliseconds: 40 × 60 × 1000 = 2,400,000.
        assertEquals(40 * 60 * 1000L, lock.getLongExtra("use_length", 0));
        ParentSupervisionUtils.StaticOvertimeActivity screen = launch(ParentSupervisionUtils.StaticOvertimeActivity.class, lock).get();
        // The back key does not close the lock screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        // The backend's latest version is set above the installed 3.4.4, so checking for updates
        // must show a dialog titled with 3.5.0.
        backend.setLatestVersion("3.5.0", 350, false);
        AboutActivity about = launch(AboutActivity.class, null).get();
        assertEquals("3.4.4", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.action_update).performClick();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && "发现新版本:3.5.0".equals(text(ShadowDialog.getLatestDialog(), "ajz_dialog_title")));
    }

    @Test
    public void feedbackIsPosted() {
        // Feedback is posted with the logged-in session; the screen finishes, shows a success
        // toast, and the backend must hold the text.
        loginToBoard("13800000001", "abc12345");
        FeedbackActivity feedback = launch(FeedbackActivity.class, null).get();
        ((EditText) feedback.findViewById(R.id.edt_input)).setText("视频有时卡顿");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor("the feedback", () -> feedback.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.feedback().contains("视频有时卡顿"));
    }

    @Test
    public void developerScreenSavesHostsAndServesTheLog() throws Exception {
        // An empty DhcpInfo gives the Wi-Fi manager something to return when the developer screen
        // reads it.
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        DeveloperActivity developer = launch(DeveloperActivity.class, null).get();
        ((EditText) developer.findViewById(R.id.edt_app)).setText(backend.url() + "business/");
        // Pressing back saves the host typed in, which DeveloperSP then returns.
        developer.onBackPressed();
        assertEquals(backend.url() + "business/", DeveloperSP.getBusinessHost());

        developer = launch(DeveloperActivity.class, null).get();
        Switch logger = developer.findViewById(R.id.swc_logger);
        logger.setChecked(true);
        // The switch's label ends with the log server's port; the greedy pattern drops everything
        // through the last "端口：".
        String port = logger.getText().toString().replaceAll(".*端口：", "");
        // Messages arrive on the socket client's own thread while the test thread reads them, so a
        // copy-on-write list is used.
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocketClient client = new WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { received.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        // A log line written after the client connects must reach it over the socket; the client
        // is then closed and the log server switched off.
        assertTrue(client.connectBlocking());
        Logger.info("developer log line");
        waitFor("the log line", () -> received.stream().anyMatch(line -> line.contains("developer log line")));
        client.closeBlocking();
        logger.setChecked(false);
    }
}
