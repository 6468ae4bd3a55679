package com.alrolia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.alrolia.examination.activity.QuestionBoardActivity;
import com.alrolia.home.activity.HomeMainBoardActivity;
import com.alrolia.login.activity.LoginActivity;
import com.alrolia.login.activity.LoginPhoneCheckedLoginActivity;
import com.alrolia.login.application.HttpTokenInterceptor;
import com.alrolia.network.API;
import com.blankj.utilcode.util.SPUtils;
import com.callerex.gsl.gslsaascore.GsLiveManager;
import com.callerex.gsl.gslsaascore.router.GslRouterActivity;
import com.callerex.gsl.gslsaascore.router.LiveParams;
import com.blankj.utilcode.util.Utils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import com.alrolia.practice.dialog.PracticeBoardDialog;
import okhttp3.OkHttpClient;

/**
 * Tests that run the app from its start: the manifest's Application (Robolectric's), with the
 * stub backend running and the app's hosts (DeveloperSP) pointed at it, as the developer screen does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubBackend backend;

    /**
     * utilcode keeps each SharedPreferences it opened in a static map, which would carry one
     * test's stored values into the next (each test has a new app and new storage): it is
     * cleared first, so the hosts below are stored in this test's storage.
     */
    @Before
    public void pointAppAtBackend() throws Exception {
        Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        backend = StubBackend.start(0);  // a fresh backend, from the seed, for each test
        DeveloperSP.setLoginHost(backend.url());
        DeveloperSP.setBusinessHost(backend.url());
        DeveloperSP.setSsBusinessHost(backend.url());
        DeveloperSP.setDataHost(backend.url());
        API.LOGIN.setBaseUrl(DeveloperSP.getLoginHost());
        API.BUSINESS.setBaseUrl(DeveloperSP.getBusinessHost());
        API.SSBUSINESS.setBaseUrl(DeveloperSP.getSsBusinessHost());
        API.DATA.setBaseUrl(DeveloperSP.getDataHost());
    }

    /** Runs the action, which must end in the app's exit (System.exit); the JVM stays up. */
    @SuppressWarnings("removal")
    protected static void expectExit(Runnable action) {
        class Exit extends SecurityException {
        }
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new Exit();
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            action.run();
            fail("the app did not exit");
        } catch (Exit expected) {
            // exited
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * Each test starts a new Application in the same JVM, but ARouter and the API clients keep
     * process-wide state: let the next start initialise ARouter again, and drop the token
     * interceptors that the last start registered for its Application.
     */
    @After
    public void forgetProcessState() throws Exception {
        backend.stop();
        for (String type : new String[]{"launcher.ARouter", "launcher._ARouter"}) {
            Field hasInit = Class.forName("com.alibaba.android.arouter." + type).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // The signed-in account, utilcode's app and its list of live activities are static too
        // (the next start's ARouter may ask utilcode for the app before the app hands itself in).
        Field utilsApp = Utils.class.getDeclaredField("sApp");
        utilsApp.setAccessible(true);
        utilsApp.set(null, null);
        Field account = AJZSession.class.getDeclaredField("currentAccount");
        account.setAccessible(true);
        account.set(null, null);
        // utilcode's network receiver is registered with the first listener only: forget the last start's
        Method receiver = Class.forName("com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver").getDeclaredMethod("getInstance");
        receiver.setAccessible(true);
        Field listeners = receiver.getReturnType().getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((java.util.Set<?>) listeners.get(receiver.invoke(null))).clear();
        Field mobileData = com.alrolia.course.popups.Reminder.class.getDeclaredField("mobileDataAllowed");  // asked once a process
        mobileData.setAccessible(true);
        mobileData.set(null, null);
        Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field instance = lifecycle.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Field activities = lifecycle.getDeclaredField("mActivityList");
        activities.setAccessible(true);
        ((List<?>) activities.get(instance.get(null))).clear();
        Field builder = API.class.getDeclaredField("mClientBuilder");
        builder.setAccessible(true);
        for (API api : API.values()) {
            ((OkHttpClient.Builder) builder.get(api)).interceptors().removeIf(i -> i instanceof HttpTokenInterceptor);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (calls to the backend run on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app started, waited for. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        Intent[] found = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(app(), type) : intent).setup();
    }

    /** Logs in through the app's password login screen and opens the main board it leads to. */
    protected static HomeMainBoardActivity loginToBoard(String mobile, String password) {
        LoginActivity screen = launch(LoginActivity.class, null).get();
        ((EditText) screen.findViewById(com.alrolia.login.R.id.et_username_et)).setText(mobile);
        ((EditText) screen.findViewById(com.alrolia.login.R.id.et_password_et)).setText(password);
        ((CheckBox) screen.findViewById(com.alrolia.login.R.id.cb_agreement)).setChecked(true);
        View submit = screen.findViewById(com.alrolia.login.R.id.rl_submit_container);
        waitFor("the register check", submit::isEnabled);
        submit.performClick();
        return launch(HomeMainBoardActivity.class, nextStarted(HomeMainBoardActivity.class)).get();
    }

    /** Logs in with an SMS code (image captcha first) and opens the main board it leads to. */
    protected static HomeMainBoardActivity smsLoginToBoard(String mobile) {
        LoginPhoneCheckedLoginActivity screen = launch(LoginPhoneCheckedLoginActivity.class, null).get();
        ((EditText) screen.findViewById(com.alrolia.login.R.id.et_username_et)).setText(mobile);
        TextView sendCode = screen.findViewById(com.alrolia.login.R.id.tv_phone_checked);
        waitFor("the register check", sendCode::isEnabled);
        sendCode.performClick();
        Dialog getCode = latestDialog();
        waitFor("the image captcha", () -> backend.lastImageCode(mobile) != null);
        ((EditText) getCode.findViewById(com.alrolia.login.R.id.input_code)).setText(backend.lastImageCode(mobile));
        getCode.findViewById(com.alrolia.login.R.id.action_submit).performClick();
        waitFor("the countdown", () -> sendCode.getText().toString().endsWith("秒后重新获取"));
        ((EditText) screen.findViewById(com.alrolia.login.R.id.et_password_et)).setText(backend.lastSmsCode(mobile));
        ((CheckBox) screen.findViewById(com.alrolia.login.R.id.cb_agreement)).setChecked(true);
        View submit = screen.findViewById(com.alrolia.login.R.id.rl_submit_container);
        waitFor("the code", submit::isEnabled);
        submit.performClick();
        return launch(HomeMainBoardActivity.class, nextStarted(HomeMainBoardActivity.class)).get();
    }

    /** Puts an app on the phone that handles the intent (the app only starts intents that resolve). */
    protected static void installHandler(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "other.app";
        handler.activityInfo.name = "other.app.Handler";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /** The pager's page at that position, brought on screen and laid out in the given window. */
    protected static View page(ViewPager pager, View window, int position) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + position);
    }

    /** Picks a choice (its index) in each question of a practice dialog in turn, then submits. */
    protected static void answer(PracticeBoardDialog practice, int... choices) {
        ViewPager pager = practice.findViewById(com.alrolia.practice.R.id.pager);
        waitFor("its questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == choices.length);
        for (int i = 0; i < choices.length; i++) {
            View question = page(pager, practice.getWindow().getDecorView(), i);
            ((ViewGroup) question.findViewById(com.alrolia.practice.R.id.grid_candidate)).getChildAt(choices[i]).performClick();
        }
        practice.findViewById(com.alrolia.practice.R.id.click_submit).performClick();
    }

    /** A room's teacher on the backend's MQTT broker, with the backend's teacher login, listening on topic. */
    protected static MqttClient teacherOnBroker(long roomId, String topic, List<String> received) throws MqttException {
        String[] login = backend.teacherLogin(roomId);
        MqttClient teacher = new MqttClient("tcp://127.0.0.1:1883", login[0], new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(login[0]);
        options.setPassword(login[1].toCharArray());
        teacher.connect(options);
        teacher.subscribe(topic, 1, (t, message) -> received.add(message.toString()));
        return teacher;
    }

    /** The group lessons' teacher (900004; anchors' ids start with "11") entered in a TRTC room, with its camera on. */
    protected static TRTCCloud teacherInTrtcRoom(int roomId) {
        TRTCCloud teacher = TRTCCloud.sharedInstance(app()).createSubCloud();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = 1400000001;
        params.roomId = roomId;
        params.userId = "11900004";
        params.userSig = "teacher";
        teacher.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        teacher.startLocalPreview(true, new TXCloudVideoView(app()));
        return teacher;
    }

    /** Publishes the signal each second until the app shows it (it may not have subscribed yet). */
    protected static void signalUntil(MqttClient teacher, String topic, String message, String what, BooleanSupplier shown) {
        long[] last = {0};
        waitFor(what, () -> {
            if (shown.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() - last[0] > 1000) {
                last[0] = System.currentTimeMillis();
                try {
                    teacher.publish(topic, message.getBytes(StandardCharsets.UTF_8), 1, false);
                } catch (MqttException e) {
                    throw new AssertionError(e);
                }
            }
            return false;
        });
    }

    /** Logs in, starts the live-classroom SDK with the lesson's room config as LiveLessonActivity does, and opens its router. */
    protected static ActivityController<GslRouterActivity> enterGslRoom(int lessonId, boolean tamperSign) {
        HomeMainBoardActivity board = loginToBoard("13800000001", "abc12345");
        Map<String, Object> data = backend.roomUrlConfig(lessonId, "13800000001");
        GsLiveManager.getInstance().init(app(), (String) data.get("appId"));
        GsLiveManager.getInstance().initConfig((String) data.get("appLiveFix"));
        GsLiveManager.getInstance().setLogEnable(false);
        LiveParams params = new LiveParams();
        params.appId = (String) data.get("appId");
        params.liveId = (String) data.get("liveId");
        params.roomId = (String) data.get("roomId");
        params.userId = (String) data.get("userId");
        params.userName = (String) data.get("userName");
        params.expire = Long.parseLong((String) data.get("expire"));
        params.requestId = (String) data.get("requestId");
        params.tokenExpire = (String) data.get("tokenExpire");
        params.random = (String) data.get("random");
        String sign = (String) data.get("sign");
        params.sign = tamperSign ? (sign.charAt(0) == '0' ? "1" : "0") + sign.substring(1) : sign;
        params.role = (String) data.get("role");
        params.userGroup = (String) data.get("userGroup");
        GsLiveManager.getInstance().start(board, params);
        return launch(GslRouterActivity.class, nextStarted(GslRouterActivity.class));
    }

    /** An older room's teacher on the backend's signal service, with the backend's teacher login, keeping what it receives. */
    protected static WebSocketClient teacherOnSignal(long roomId, List<String> received) throws InterruptedException {
        String[] login = backend.olderTeacherLogin(roomId);  // token, userFlag, the room's signal address
        return onSignal(login[2], login[0], login[1], "teacher", received);
    }

    /** A plain client on an older room's signal channel (address), logged in with token as userFlag, keeping what it receives. */
    protected static WebSocketClient onSignal(String address, String token, String userFlag, String role, List<String> received)
            throws InterruptedException {
        WebSocketClient client = new WebSocketClient(URI.create(address + "?token=" + token + "&userFlag=" + userFlag
                + "&groupFlag=all&role=" + role)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                received.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        assertTrue("the signal login", client.connectBlocking(10, TimeUnit.SECONDS));
        return client;
    }

    /** The teacher sends a signal on the older room's channel, to the whole room or to one user. */
    protected static void teacherSignal(WebSocketClient teacher, int parentType, String subType, String content, String targetUser) {
        teacher.send("{\"code\":\"t" + System.nanoTime() + "\",\"parentType\":" + parentType + ",\"subType\":\"" + subType
                + "\",\"content\":" + content + ",\"targetGroupFlag\":\"\",\"targetUserFlag\":\"" + targetUser
                + "\",\"targetUserRole\":\"\",\"sendTime\":\"" + System.currentTimeMillis() + "\"}");
    }

    /** A tap (down, then up 50 ms later) at x, y of the view. */
    protected static void tap(View view, float x, float y, long downAt) {
        view.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks a view as a finger can: only one that shows on the screen. */
    protected static void tap(View view) {
        assertTrue("the view to tap doesn't show", view.isShown());
        view.performClick();
    }

    /** A private field's value, declared by the owner's class or one of its superclasses. */
    protected static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                @SuppressWarnings("unchecked") T value = (T) f.get(owner);
                return value;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    protected static View view(Dialog dialog, String idName) {
        return dialog.findViewById(id(idName));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The question board's page at that position. */
    protected static View page(QuestionBoardActivity board, int position) {
        return page(board.findViewById(com.alrolia.examination.R.id.viewpager), board.getWindow().getDecorView(), position);
    }

    protected static String text(Dialog dialog, String idName) {
        return ((TextView) view(dialog, idName)).getText().toString();
    }

    protected static int id(String idName) {
        return app().getResources().getIdentifier(idName, "id", app().getPackageName());
    }
}
