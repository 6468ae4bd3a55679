/*
 * Keeps the state of one classroom room session and reports its events to a single registered room
 * event handler. Login sends the room login request, stores the returned token, then starts the
 * room info, user list and scene requests side by side. Each success sets its own ready flag, and
 * whichever response completes the set fires onInitialized. Signal handlers registered in init
 * keep the user map, room states and scene in step with server pushes. destroy unregisters those
 * handlers, cancels the tracked requests and resets the state, so init is expected before login
 * and destroy after logout.
 */
package com.callerex.gsl.manager.room;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.callerex.gsl.GslGlobalConfigurator;
import com.callerex.gsl.GslGlobalInfo;
import com.callerex.gsl.api.API;
import com.callerex.gsl.common.GslException;
import com.callerex.gsl.common.GslRole;
import com.callerex.gsl.common.express.GslBuriedPointExpress;
import com.callerex.gsl.common.util.GslLog;
import com.callerex.gsl.manager.room.beans.GslLoginBean;
import com.callerex.gsl.manager.room.beans.GslLogoutBean;
import com.callerex.gsl.manager.room.beans.GslRoomInfoBean;
import com.callerex.gsl.manager.room.beans.GslSceneBean;
import com.callerex.gsl.manager.room.beans.GslUserInfoBean;
import com.callerex.gsl.manager.room.constant.GslRoomModeType;
import com.callerex.gsl.manager.room.constant.GslRoomState;
import com.callerex.gsl.manager.room.constant.GslUserState;
import com.callerex.gsl.manager.room.entity.GslRoomInfo;
import com.callerex.gsl.manager.room.entity.GslRoomLoginParam;
import com.callerex.gsl.manager.room.entity.GslUser;
import com.callerex.gsl.manager.signal.GslSignalMessage;
import com.callerex.gsl.manager.signal.IGslSignalManager;
import com.callerex.gsl.manager.signal.IGslSignalMessageHandler;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动课堂，房间管理类
 * 用于管理房间内的信息，房间类的事件
 * 通过触发房间登录接口进入房间
 */
public class GslRoomManager implements IGslRoomManager {

    /**
     * The instance is built the first time InstanceHolder is touched, which is the first call
     * here, so every caller shares one manager and its state.
     */
    public static GslRoomManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Bound to the main looper in init and null before that, so runOnUiThread drops anything
     * posted before init.
     */
    private Handler mainHandler;
    // 消息监听者列表
    private Map<Integer, IGslSignalMessageHandler> signalHandlerList = new HashMap<Integer, IGslSignalMessageHandler>();
    // 房间事件回调
    private IGslRoomEventHandler mGslRoomEventHandler;
    // 房间 信息
    private GslRoomInfo mGslRoomInfo = new GslRoomInfo();
    // 父房间 信息
    private GslRoomInfo mGslParentRoomInfo = new GslRoomInfo();
    // 房间状态
    private GslRoomState  currentRoomState = GslRoomState.ROOM_STATE_UNKONW;
    // 父房间状态
    private GslRoomState  currentParentRoomState = GslRoomState.ROOM_STATE_UNKONW;
    // 用户列表
    private Map<String, GslUser> userMap = new HashMap<String, GslUser>();
    // 当前场景
    private String currentScene;
    // 埋点上报
    private GslBuriedPointExpress gslBuriedPointCourie;

    // 房间 信息 是否完成设置
    private boolean isRoomInfoNetReady;
    // 场景 信息 是否完成设置
    private boolean isSceneNetReady;
    /**
     * Holds the disposables of the login, room info, user list and scene requests, added in their
     * onSubscribe. The single-user lookup and logout requests are not added, so clearing this does
     * not stop them. clear() is used rather than dispose(), which keeps the container usable for
     * the next login.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    // 用户列表信息 是否完成设置
    private boolean isUserinfoNetReady;

    /**
     * manager初始化，启动消息监听者等
     */
    @Override
    public void init() {

        GslLog.d("房间开始初始化");

        // Handler on the main looper, so runnables given to runOnUiThread execute on the main
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Replaces the map from the field initializer. destroy only unregisters handlers recorded
        // in this map, that is, the ones registered since the last init.
        signalHandlerList = new HashMap<Integer, IGslSignalMessageHandler>();

        // 注册信令事件
        registerEvent();

    }

    /**
     * 注销消息监听者，清空用户列表并重置房间状态
     */
    @Override
    public void destroy() {
        // Each code is unregistered together with the exact handler instance registered for it,
        // and this map is the only place those instances are kept.
        for (int code : signalHandlerList.keySet()) {
            IGslSignalManager.Companion.unregisterMessageHandler(code, signalHandlerList.get(code));
        }

        // Requests still running are disposed, so no late response updates fields or ready flags.
        requests.clear();
        // With no handler left, logout or single-user responses that are still running after
        // destroy raise no callbacks, because every callback checks for null.
        mGslRoomEventHandler = null;

        // This is the same map object that getRoomUsers returns and that the user list response
        // stores in the global info, so those views empty as well.
        if (userMap != null) {
            userMap.clear();
        }

        // Both states go back to unknown until a new room info response or status signal sets
        // them.
        currentRoomState = GslRoomState.ROOM_STATE_UNKONW;
        currentParentRoomState = GslRoomState.ROOM_STATE_UNKONW;
        currentScene = null;

        // Login and destroy both clear these flags.
        isRoomInfoNetReady = false;
        isSceneNetReady = false;
        isUserinfoNetReady = false;

    }

    /**
     * 登录房间
     * @param gslRoomLoginParam 登录参数
     */
    @Override
    public void login(GslRoomLoginParam gslRoomLoginParam) {
        // 录入全局变量
        initGlobal(gslRoomLoginParam);

        // Cleared before the login request starts, so initCallback waits for this login's three
        // responses and no flag left over from an earlier session counts.
        isRoomInfoNetReady = false;
        isSceneNetReady = false;
        isUserinfoNetReady = false;

        // 开始登录房间流程
        roomLogin(gslRoomLoginParam);

        // A new courier is made on each login. Error callbacks post to whichever courier is
        // current when they run, and they skip posting while it is still null.
        gslBuriedPointCourie = new GslBuriedPointExpress("roomManager");
        gslBuriedPointCourie.post("login");

    }

    /**
     * 退出房间
     */
    @Override
    public void logout() {
        // Only the request is sent. Local state stays as it is until destroy resets it, and
        // onLogout comes from the response.
        logoutNet();

        if(gslBuriedPointCourie != null){
            gslBuriedPointCourie.post("logout");
        }

    }

    /**
     * 获取 房间 状态
     */
    @Override
    public GslRoomState getRoomState() {
        // Set by the room info response and by status signal 2010201.
        return currentRoomState;
    }

    /**
     * 获取 父房间 状态
     */
    @Override
    public GslRoomState getParentRoomState() {
        // Set by the parent branch of the room info response and by status signals whose roomId
        // matches the global parentRoomId.
        return currentParentRoomState;
    }

    /**
     * 获取 房间 信息
     */
    @Override
    public GslRoomInfo getRoomInfo() {
        // Returns the live object. getNetRoomInfo writes its fields in place, so callers holding
        // it see later updates.
        return mGslRoomInfo;
    }

    /**
     * 获取 父房间 信息
     */
    @Override
    public GslRoomInfo getParentRoomInfo() {
        // Live object, filled only when the room reports a non-zero parent id and the response
        // carries a parent room.
        return mGslParentRoomInfo;
    }

    /**
     * 获取 房间用户列表
     */
    @Override
    public Map<String, GslUser> getRoomUsers() {
        // Live map, changed by the user list response and by the join and leave signals, and
        // emptied by destroy.
        return userMap;
    }

    /**
     * 获取 当前 场景信息
     */
    @Override
    public String getScene() {
        // Null until a scene response with entries or a scene-change signal arrives.
        return currentScene;
    }

    /**
     * 获取指定用户的信息，如果user列表中已经存在，就直接从列表中读取，不然就会去网络获取
     * @param userId 用户id
     * @param callback 结果回调
     */
    @Override
    public void getUser(String userId, IGslRoomUserGet callback) {
        // An empty id returns without calling the callback, so the caller never hears back.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // A cached user is answered at once on the calling thread. Otherwise the answer comes
        // later and only if the response holds at least one user.
        if (userMap.containsKey(userId)) {
            callback.onRoomUserGet(userMap.get(userId));
        } else {
            getNetUserInfo(userId, callback);
        }

    }

    /**
     * 注册 房间事件回调
     * @param eventHandler 事件回调
     */
    @Override
    public void registerRoomEventHandler(IGslRoomEventHandler eventHandler) {
        // Only one handler is kept. A new registration replaces the old one, and null stops all
        // room callbacks.
        this.mGslRoomEventHandler = eventHandler;
    }

    /**
     * 登录网络请求
     */
    private void roomLogin(GslRoomLoginParam gslRoomLoginParam) {
        // 调用房间登陆
        GslLog.d("房间开始登录");
        // The follow-up requests read roomId from the global info, which initGlobal writes before
        // this method is called in login, so that order has to stay.
        API.INSTANCE.create(GslRoomAPI.class)
            .roomLogin(
                gslRoomLoginParam.appId,
                gslRoomLoginParam.requestId,
                gslRoomLoginParam.roomId,
                gslRoomLoginParam.random,
                gslRoomLoginParam.type.getCode(),
                gslRoomLoginParam.tokenExpire,
                gslRoomLoginParam.userId,
                gslRoomLoginParam.groupId,
                gslRoomLoginParam.userName,
                gslRoomLoginParam.sign,
                gslRoomLoginParam.expire)
            .subscribe(new SingleObserver<GslLoginBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Tracked so that destroy can cancel the login before its response starts the
                    // follow-up requests.
                    requests.add(d);
                }

                // The token is stored before any of the three follow-up requests starts. Their
                // ready flags can then finish in any order.
                @Override
                public void onSuccess(GslLoginBean loginBean) {
                    // 设置token到全局缓存
                    GslGlobalConfigurator.getInstance().getGlobalInfo().token = loginBean.getToken();
                    // 调用房间信息获取
                    getNetRoomInfo();
                    // 调用用户列表获取
                    getNetUsersInfo();
                    // 调用场景信息获取
                    getNetSceneInfo();

                }

                @Override
                public void onError(Throwable e) {
                // After a failed login no follow-up request runs, so onLogin and onInitialized
                // never fire for this attempt.
                GslLog.e("房间登录失败");
                if (mGslRoomEventHandler != null)
                        mGslRoomEventHandler.onError(new GslException(-1010101, "房间登录失败"));
                    if(gslBuriedPointCourie != null){
                        gslBuriedPointCourie.post("error", new Pair<>("code", -1010101), new Pair<>("message", "房间登录失败"));
                    }
                }

            });
    }

    /**
     * 获取房间信息的网络请求
     */
    private void getNetRoomInfo() {

        GslLog.d("开始获取 房间信息");

        // The parent room is handled first and the child room second. Only a stored child room
        // sets the ready flag.
        API.INSTANCE.create(GslRoomAPI.class)
                .getRoomInfo(GslGlobalConfigurator.getInstance().getGlobalInfo().roomId)
                .subscribe(new SingleObserver<GslRoomInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requests.add(d);
                    }

                    @Override
                    public void onSuccess(GslRoomInfoBean roomInfoBean) {
                        // Nothing is done for the parent when the room is missing or has parent id
                        // 0. In that case mGslParentRoomInfo keeps whatever it held before.
                        if(roomInfoBean.getRoom() == null || roomInfoBean.getRoom().getParentRoomId() == 0){

                        } else {
                            // Example: the room has parentRoomId 5 but no parent room came back.
                            // The error -1010202 is raised and the method returns, so the child
                            // room is not stored, onLogin does not fire, and the ready flag stays
                            // false for this login.
                            if(roomInfoBean.getParentRoom() == null){
                                if(mGslRoomEventHandler != null)
                                    mGslRoomEventHandler.onError(new GslException(-1010202, "获取父房间信息失败"));
                                return;
                            }
                            if(mGslParentRoomInfo == null){
                                mGslParentRoomInfo = new GslRoomInfo();
                            }
                            // Parent fields are copied into the existing object, so references
                            // handed out earlier stay valid.
                            mGslParentRoomInfo.estimatedEndTime = roomInfoBean.getParentRoom().getEstimatedEndTime();
                            mGslParentRoomInfo.estimatedStartTime = roomInfoBean.getParentRoom().getEstimatedStartTime();
                            mGslParentRoomInfo.name = roomInfoBean.getParentRoom().getName();
                            mGslParentRoomInfo.state = GslRoomState.Companion.parse(roomInfoBean.getParentRoom().getStatus());
                            // Mirrors the parsed status so that getParentRoomState agrees with the
                            // parent info right after loading.
                            currentParentRoomState = mGslParentRoomInfo.state;
                            mGslParentRoomInfo.type = GslRoomModeType.Companion.parse(roomInfoBean.getParentRoom().getMode());
                            // In the parent info this field holds the parent room's own id.
                            mGslParentRoomInfo.parentRoomId = roomInfoBean.getParentRoom().getId();
                            mGslParentRoomInfo.hasParentRoom = (mGslRoomInfo.parentRoomId != 0);
                            // A mute value of exactly 1 means muted, and any other value means not
                            // muted.
                            GslGlobalConfigurator.getInstance().getGlobalInfo().parentRoomMute = roomInfoBean.getParentRoom().getMute() == 1;
                            GslLog.d("父房间RoomInfo获取成功");
                        }
                        // The parent is stored before this check, so a response without a room can
                        // still have updated the parent while it reports error -1010201.
                        if(roomInfoBean.getRoom() == null){
                            if(mGslRoomEventHandler != null)
                                mGslRoomEventHandler.onError(new GslException(-1010201, "获取房间信息失败"));
                        } else {
                            if(mGslRoomInfo == null){
                                mGslRoomInfo = new GslRoomInfo();
                            }
                            mGslRoomInfo.estimatedEndTime = roomInfoBean.getRoom().getEstimatedEndTime();
                            mGslRoomInfo.estimatedStartTime = roomInfoBean.getRoom().getEstimatedStartTime();
                            mGslRoomInfo.name = roomInfoBean.getRoom().getName();
                            mGslRoomInfo.state = GslRoomState.Companion.parse(roomInfoBean.getRoom().getStatus());
                            // Status signal 2010201 later updates only currentRoomState and not
                            // mGslRoomInfo.state, so the two can differ after a push.
                            currentRoomState = mGslRoomInfo.state;
                            mGslRoomInfo.type = GslRoomModeType.Companion.parse(roomInfoBean.getRoom().getMode());
                            mGslRoomInfo.parentRoomId = roomInfoBean.getRoom().getParentRoomId();
                            // The status signal handler compares incoming roomIds with this global
                            // value to route parent room state changes.
                            GslGlobalConfigurator.getInstance().getGlobalInfo().parentRoomId = mGslRoomInfo.parentRoomId;
                            mGslRoomInfo.hasParentRoom = (mGslRoomInfo.parentRoomId != 0);
                            mGslRoomInfo.version = roomInfoBean.getRoom().getVersion();

                            // Same rule as the parent: muted only when the value equals 1.
                            GslGlobalConfigurator.getInstance().getGlobalInfo().roomMute = (roomInfoBean.getRoom().getMute() == 1);
                            GslLog.d("子房间RoomInfo获取成功");

                            // onLogin fires as soon as the room info is stored, possibly before
                            // the user list and scene arrive. onInitialized marks the point where
                            // all three are ready.
                            if(mGslRoomEventHandler != null){
                                GslLog.d("房间登录成功");
                                mGslRoomEventHandler.onLogin();
                            }

                            // The flag is set before initCallback. If this response is the last of
                            // the three, that call fires onInitialized.
                            isRoomInfoNetReady = true;
                            initCallback();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed room info request leaves isRoomInfoNetReady false, so
                        // onInitialized does not fire for this login.
                        GslLog.e("获取房间信息失败");
                        if(mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onError(new GslException(-1010201, "获取房间信息失败"));
                        if(gslBuriedPointCourie != null){
                            gslBuriedPointCourie.post("error", new Pair<>("code", -1010201), new Pair<>("message", "获取房间信息失败"));
                        }
                    }
                });

    }

    /**
     * 获取用户列表的网络请求
     */
    private void getNetUsersInfo() {


        GslLog.d("开始获取 用户列表信息");

        // A single request with fixed arguments 1 and 400 and no follow-up, so the map gets only
        // the users in this one response.
        API.INSTANCE.create(GslRoomAPI.class).getUserInfo(GslGlobalConfigurator.getInstance().getGlobalInfo().roomId, 1, 400)
                .subscribe(new SingleObserver<GslUserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requests.add(d);
                    }

                    @Override
                    public void onSuccess(GslUserInfoBean userInfoBean) {

                        GslLog.d("用户列表获取成功");

                        // A null list skips the loop but still sets the ready flag below, so a
                        // response without users does not hold up initialization.
                        List<GslUserInfoBean.GslUserInfoInnerBean> userInfoBeans = userInfoBean.users;

                        if (userInfoBeans != null) {
                            for (int i = 0; i < userInfoBeans.size(); i++) {
                                GslUser gslUser = new GslUser();
                                gslUser.groupId = userInfoBeans.get(i).groupFlag;
                                gslUser.mute = userInfoBeans.get(i).mute == 1;
                                gslUser.role = GslRole.Companion.parse(userInfoBeans.get(i).role);
                                gslUser.state = GslUserState.Companion.parse(userInfoBeans.get(i).status);
                                gslUser.userName = userInfoBeans.get(i).userName;
                                gslUser.userId = userInfoBeans.get(i).userId;

                                // Keyed by userId, so a user already added by a join signal is
                                // overwritten and users not in the response are kept.
                                userMap.put(gslUser.userId, gslUser);
                                // Points the global info at this same map object, so later join
                                // and leave signals show up there too. An empty response never
                                // makes this assignment.
                                GslGlobalConfigurator.getInstance().getGlobalInfo().userList = userMap;

                                // 当前用户
                                if (!TextUtils.isEmpty(userInfoBeans.get(i).userId) && userInfoBeans.get(i).userId.equals(GslGlobalConfigurator.getInstance().getGlobalInfo().userId)) {
                                    GslGlobalConfigurator.getInstance().getGlobalInfo().userMute = userInfoBeans.get(i).mute == 1;
                                }


                            }
                        }
                        // Set after the whole list is merged, so the map is complete when
                        // onInitialized can fire.
                        isUserinfoNetReady = true;
                        initCallback();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the flag stays false and onInitialized does not fire for this
                        // login.
                        GslLog.e("获取 用户列表 失败");
                        if(mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onError(new GslException(-1010401, "获取 用户列表 失败"));
                        if(gslBuriedPointCourie != null){
                            gslBuriedPointCourie.post("error", new Pair<>("code", -1010401), new Pair<>("message", "获取 用户列表 失败"));
                        }
                    }
                });

    }

    /**
     * 获取指定用户信息
     *
     * @param userId 用户id
     * @param callback 结果回调
     */
    private void getNetUserInfo(String userId, IGslRoomUserGet callback) {

        GslLog.d("开始获取 指定用户信息");

        // The returned user goes only to the callback and is not put into userMap, so a later
        // getUser for the same id asks the network again.
        API.INSTANCE.create(GslRoomAPI.class)
                .getSingleUserInfo(GslGlobalConfigurator.getInstance().getGlobalInfo().roomId, userId)
                .subscribe(new SingleObserver<GslUserInfoBean>() {
                    // The disposable is not added to requests, so destroy does not cancel this
                    // lookup.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GslUserInfoBean userInfoBean) {

                        GslLog.d("指定用户信息 获取成功");

                        List<GslUserInfoBean.GslUserInfoInnerBean> userInfoBeans = userInfoBean.users;
                        // Only the first entry is used. An empty or null list means the callback
                        // is never called.
                        if (userInfoBeans != null && userInfoBeans.size() > 0) {

                            GslUser gslUser = new GslUser();
                            gslUser.groupId = userInfoBeans.get(0).groupFlag;
                            gslUser.mute = userInfoBeans.get(0).mute == 1;
                            gslUser.role = GslRole.Companion.parse(userInfoBeans.get(0).role);
                            gslUser.state = GslUserState.Companion.parse(userInfoBeans.get(0).status);
                            gslUser.userName = userInfoBeans.get(0).userName;
                            gslUser.userId = userInfoBeans.get(0).userId;

                            callback.onRoomUserGet(gslUser);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        GslLog.e("获取 指定用户信息 失败");
                        // Uses the same code, -1010401, as the user list failure, so the code
                        // alone does not tell the two apart.
                        if(mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onError(new GslException(-1010401, "获取 指定用户信息 失败"));
                        if(gslBuriedPointCourie != null){
                            gslBuriedPointCourie.post("error", new Pair<>("code", -1010401), new Pair<>("message", "获取 指定用户信息 失败"));
                        }
                    }
                });

    }

    /**
     * 获取场景信息的网络请求
     */
    private void getNetSceneInfo() {

        GslLog.d("开始获取 场景信息");

        // The response is read by the callbacks below and sets isSceneNetReady, one of the three
        // flags behind onInitialized.
        API.INSTANCE.create(GslRoomAPI.class)
                .getScene(GslGlobalConfigurator.getInstance().getGlobalInfo().roomId)
                .subscribe(new SingleObserver<GslSceneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that destroy stops a pending scene response from setting
                        // currentScene.
                        requests.add(d);
                    }

                    @Override
                    public void onSuccess(GslSceneBean sceneBean) {
                        GslLog.d("场景信息 获取成功");
                        List<GslSceneBean.ScenesBean> scenes = sceneBean.getScenes();
                        // Only a non-empty list sets the scene, and the last entry wins. With an
                        // empty list, currentScene keeps its earlier value.
                        if (scenes != null && scenes.size() > 0) {
                            GslSceneBean.ScenesBean scenesBean = scenes.get(scenes.size() - 1);
                            currentScene = scenesBean.getContent();
                        }

                        // Set even when the list is empty, so a room without scenes still reaches
                        // onInitialized.
                        isSceneNetReady = true;
                        initCallback();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure isSceneNetReady stays false, so onInitialized does not fire
                        // for this login.
                        GslLog.e("获取 场景 信息失败");
                        if(mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onError(new GslException(-1010301, "获取 场景 信息失败"));
                        if(gslBuriedPointCourie != null){
                            gslBuriedPointCourie.post("error", new Pair<>("code", -1010301), new Pair<>("message", "获取 场景 信息失败"));
                        }
                    }
                });

    }

    /**
     * 房间登出的网络请求
     */
    private void logoutNet() {

        GslLog.d("开始 退出房间");

        // Room, name and user id come from the global info written at login. After a new login
        // they describe the new session.
        API.INSTANCE.create(GslRoomAPI.class)
                .roomLogout(
                        GslGlobalConfigurator.getInstance().getGlobalInfo().roomId,
                        GslGlobalConfigurator.getInstance().getGlobalInfo().userName,
                        GslGlobalConfigurator.getInstance().getGlobalInfo().userId
                )
                .subscribe(new SingleObserver<GslLogoutBean>() {
                    // The disposable is not kept, so destroy does not cancel a running logout.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GslLogoutBean logoutBean) {
                        GslLog.d("退出房间 成功");
                        // onLogout fires only on success. A failure raises error -1010102 instead.
                        if (mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onLogout();
                    }

                    @Override
                    public void onError(Throwable e) {
                        GslLog.e("退出房间 失败");
                        if (mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onError(new GslException(-1010102, "退出房间 失败"));
                        if(gslBuriedPointCourie != null){
                            gslBuriedPointCourie.post("error", new Pair<>("code", -1010102), new Pair<>("message", "退出房间失败"));
                        }
                    }
                });

    }

    /**
     * 初始化回调管理
     */
    private void initCallback() {
        // 房间信息、用户列表、场景信息都获取完成后触发初始化完成回调
        if (isRoomInfoNetReady && isUserinfoNetReady && isSceneNetReady) {
            // If no handler is registered when the last flag is set, the event is lost and not
            // replayed on a later registration, so the handler has to be registered before login.
            if (mGslRoomEventHandler != null) {
                GslLog.d("房间初始化成功");
                mGslRoomEventHandler.onInitialized();
            }
        }
    }

    /**
     * Posts to the main thread only while a room event handler is registered. The post is also
     * dropped when init has not created mainHandler.
     */
    private void handlerCallback(Runnable runnable) {
        if (mGslRoomEventHandler != null) {
            runOnUiThread(runnable);
        }

    }

    /**
     * 设置全局配置类
     * @param gslRoomLoginParam 登录参数
     */
    private void initGlobal(GslRoomLoginParam gslRoomLoginParam){

        // A fresh object replaces the whole global info, so the token, parent id, mute flags and
        // user list of the previous session are gone until this login's responses set them again.
        GslGlobalInfo gslGlobalInfo = new GslGlobalInfo();

        gslGlobalInfo.appId = gslRoomLoginParam.appId;
        gslGlobalInfo.groupId = gslRoomLoginParam.groupId;
        gslGlobalInfo.roomId = gslRoomLoginParam.roomId;
        gslGlobalInfo.userId = gslRoomLoginParam.userId;
        // The role stored here is the same code that roomLogin sends as the login type.
        gslGlobalInfo.userRole = gslRoomLoginParam.type.getCode();
        gslGlobalInfo.userName = gslRoomLoginParam.userName;

        GslGlobalConfigurator.getInstance().setGlobalInfo(gslGlobalInfo);
    }

    /**
     * 消息监听者注册
     */
    private void registerEvent() {

        //  2010101 加入用户
        IGslSignalMessageHandler userLoginMessage = new GslSignalCommonMessageHandler() {

            @Override
            public void onMessage(GslSignalMessage message) {
                // The common handler runs first, then this handler turns a join message into a
                // GslUser.
                super.onMessage(message);
                if (message.getBody() == null) {
                    return;
                }
                // The body is expected to be a String, because the catch below handles only
                // JSONException.
                String jsonBody = (String) message.getBody();

                if (TextUtils.isEmpty(jsonBody)) {
                    return;
                }

                try {
                    // Malformed JSON jumps to the catch. The map stays unchanged and no callback
                    // fires.
                    JSONObject jsonObject = new JSONObject(jsonBody);

                    GslUser gslUser = new GslUser();

                    // With org.json, a missing key gives "" from optString and 0 from optInt, so a
                    // message without userId stores the user under the key "".
                    gslUser.groupId = jsonObject.optString("groupFlag");
                    gslUser.mute = jsonObject.optInt("mute") == 1;
                    gslUser.role = GslRole.Companion.parse(jsonObject.optInt("role"));
                    gslUser.state = GslUserState.Companion.parse(jsonObject.optInt("status"));
                    gslUser.userName = jsonObject.optString("userName");
                    gslUser.userId = jsonObject.optString("userId");

                    // A repeated join for the same id replaces the stored user, so the map never
                    // holds duplicates.
                    userMap.put(gslUser.userId, gslUser);
                    if(mGslRoomEventHandler != null)
                        mGslRoomEventHandler.onUserLogin(gslUser);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        IGslSignalManager.Companion.registerMessageHandler(2010101, userLoginMessage);
        signalHandlerList.put(2010101, userLoginMessage);

        // 2010102 退出用户
        IGslSignalMessageHandler userLogoutMessage = new GslSignalCommonMessageHandler() {

            @Override
            public void onMessage(GslSignalMessage message) {
                // The leave message carries a whole user, which is rebuilt only to hand to
                // onUserLogout.
                super.onMessage(message);
                if (message.getBody() == null) {
                    return;
                }
                String jsonBody = (String) message.getBody();

                if (TextUtils.isEmpty(jsonBody)) {
                    return;
                }

                try {
                    // Malformed JSON is caught below. Nothing is removed and no callback fires.
                    JSONObject jsonObject = new JSONObject(jsonBody);

                    GslUser gslUser = new GslUser();

                    gslUser.groupId = jsonObject.optString("groupFlag");
                    gslUser.mute = jsonObject.optInt("mute") == 1;
                    gslUser.role = GslRole.Companion.parse(jsonObject.optInt("role"));
                    gslUser.state = GslUserState.Companion.parse(jsonObject.optInt("status"));
                    gslUser.userName = jsonObject.optString("userName");
                    gslUser.userId = jsonObject.optString("userId");

                    // Only the id matters for removal. An id not in the map changes nothing, but
                    // onUserLogout still fires.
                    userMap.remove(gslUser.userId);

                    if(mGslRoomEventHandler != null)
                        mGslRoomEventHandler.onUserLogout(gslUser);


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
        IGslSignalManager.Companion.registerMessageHandler(2010102, userLogoutMessage);
        signalHandlerList.put(2010102, userLogoutMessage);

        // 2010201 房间状态
        IGslSignalMessageHandler roomStatusMessage = new GslSignalCommonMessageHandler() {

            @Override
            public void onMessage(GslSignalMessage message) {

                // The common handler runs first, then the status is routed to the child or parent
                // room by roomId.
                super.onMessage(message);
                if (message.getBody() == null) {
                    return;
                }
                String jsonBody = (String) message.getBody();

                if (TextUtils.isEmpty(jsonBody)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(jsonBody);

                    // A missing status or roomId reads as 0.
                    int status = jsonObject.optInt("status");
                    int roomId = jsonObject.optInt("roomId");


                    // The child room is checked first, so when an id equals both the room id and
                    // the parent id, only the child state changes. A roomId matching neither
                    // changes nothing.
                    if(GslGlobalConfigurator.getInstance().getGlobalInfo().roomId == roomId){
                        // Only the state field is updated here, while the room info object keeps
                        // the status it was loaded with.
                        currentRoomState = GslRoomState.Companion.parse(status);
                        if(mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onRoomStateChanged(GslRoomState.Companion.parse(status));

                    } else if(GslGlobalConfigurator.getInstance().getGlobalInfo().parentRoomId == roomId){
                        // The parent room id comes from the room info response, so parent pushes
                        // can only match after that response has been stored.
                        currentParentRoomState = GslRoomState.Companion.parse(status);
                        if(mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onParentRoomStateChanged(GslRoomState.Companion.parse(status));

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
        IGslSignalManager.Companion.registerMessageHandler(2010201, roomStatusMessage);
        signalHandlerList.put(2010201, roomStatusMessage);

        // 2010202 场景改变
        IGslSignalMessageHandler sceneChangeMessage = new GslSignalCommonMessageHandler() {

            @Override
            public void onMessage(GslSignalMessage message) {
                // The common handler runs first, then a scene change for this room replaces
                // currentScene.
                super.onMessage(message);
                GslLog.e("收到 SCENE_CHANGE信令");
                if (message.getBody() == null) {
                    return;
                }
                String jsonBody = (String) message.getBody();

                if (TextUtils.isEmpty(jsonBody)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonBody);

                    // A message without a scene key gives "", which then becomes the current
                    // scene.
                    String scene = jsonObject.optString("scene");
                    int roomId = jsonObject.optInt("roomId");

                    // Scene messages for any other room, the parent included, are ignored.
                    if(GslGlobalConfigurator.getInstance().getGlobalInfo().roomId == roomId) {
                        // A room that had no scene yet hands on an empty old scene.
                        String oldScene = currentScene == null ? "" : currentScene;
                        // No comparison is made, so a repeated scene fires onRoomSceneChanged with
                        // equal old and new values.
                        currentScene = scene;

                        if(mGslRoomEventHandler != null)
                            mGslRoomEventHandler.onRoomSceneChanged(oldScene, scene);

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
        IGslSignalManager.Companion.registerMessageHandler(2010202, sceneChangeMessage);
        signalHandlerList.put(2010202, sceneChangeMessage);

        // 2010401 服务端询问，以 2010402 原样回复消息体
        IGslSignalMessageHandler longAskMessage = new GslSignalCommonMessageHandler() {

            @Override
            public void onMessage(GslSignalMessage message) {
                // The common handler runs first, then this reply goes out. It does not depend on
                // the room state or on the registered event handler.
                super.onMessage(message);
                GslLog.e("收到 LONG_ASK 信令");

                // The reply uses code 2010402 and carries the incoming body unchanged. There is no
                // null or empty check, so even an empty body is echoed, and null is passed as the
                // send callback.
                GslSignalMessage sendMessage = new GslSignalMessage<String>(2010402);
                sendMessage.setBody((String) message.getBody());
                IGslSignalManager.Companion.sendMessage(sendMessage, null);

            }
        };
        IGslSignalManager.Companion.registerMessageHandler(2010401, longAskMessage);
        signalHandlerList.put(2010401, longAskMessage);

    }

    /**
     * 在UI线程中执行
     *
     * @param runnable runnable
     */
    private void runOnUiThread(Runnable runnable) {
        // Before init, mainHandler is null and the runnable is silently dropped.
        if (mainHandler != null)
            mainHandler.post(runnable);
    }




    // 懒加载，单例对象
    private static class InstanceHolder {
        /**
         * Built when the JVM first initializes this holder class, which happens only through
         * getInstance.
         */
        private static GslRoomManager INSTANCE = new GslRoomManager();
    }

}
