/*
 * Loads live-streaming join credentials from the server for the current room and, when one is
 * configured, a parent room, then builds the live engine once both are ready. init issues the
 * parent request only when the global parentRoomId is nonzero, then the current-room request. Each
 * success stores a GslLiveJoinParam and sets its ready flag, and whichever success finds the other
 * flag already set calls initLiveEngine. Callers read the engine and the two join params through
 * getters and get onInitialized or onError through the registered handler. destroy cancels pending
 * requests and clears state so init can run again.
 */
package com.callerex.gsl.manager.live;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.callerex.gsl.GslGlobalConfigurator;
import com.callerex.gsl.api.API;
import com.callerex.gsl.common.GslException;
import com.callerex.gsl.common.express.GslBuriedPointExpress;
import com.callerex.gsl.common.util.GslLog;
import com.callerex.gsl.service.live.GslLiveEngineFactory;
import com.callerex.gsl.service.live.entity.GslLiveInitParam;
import com.callerex.gsl.service.live.entity.GslLiveJoinParam;
import com.callerex.gsl.service.live.enums.GslLiveEngineType;
import com.callerex.gsl.service.live.interfaces.IGslLiveEngine;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Pair;

public class GslLiveManager implements IGslLiveManager {
    /**
     * Platform value that selects the TRTC engine; any other non-empty platform maps to
     * LIVE_ENGINE_UNKOWN.
     */
    private final String RTC_TENCENT = "rtc_tencent";

    /**
     * Both flags together gate initLiveEngine. Each is set only by a success with a non-empty
     * resource list, and destroy resets both to false.
     */
    private boolean isResourceReady; //直播资源是否准备完毕
    private boolean isParentResourceReady; //父房间直播资源是否准备完毕
    /**
     * Join params for the current room; null until its request succeeds with a resource, and null
     * again after destroy.
     */
    private GslLiveJoinParam liveJoinParam;
    private GslLiveJoinParam liveJoinParentParam; //父房间直播加入参数
    private Context mContext;
    private IGslLiveEngine liveEngine; //直播实例 sdk
    private Handler mainHandler; //主线程handler
    private IGslLiveEventHandler mGslLiveEventHandler; //直播回调
    private GslBuriedPointExpress gslBuriedPointCourie;
    private Disposable liveResourcesDisposable; //当前房间直播资源请求
    private Disposable parentLiveResourcesDisposable; //父房间直播资源请求

    private GslLiveManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and JVM class
     * initialization guarantees it is created once.
     */
    private static class InstanceHolder {
        private static GslLiveManager INSTANCE = new GslLiveManager();
    }

    public static GslLiveManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public IGslLiveEngine getLiveEngine() {
        return liveEngine;
    }

    @Override
    public void init(Context context) {
        GslLog.d("直播模块开始初始化");
        this.mContext = context;
        // Callbacks are posted through this handler so onInitialized reaches the main thread,
        // whatever thread the response arrives on.
        mainHandler = new Handler(context.getMainLooper());
        gslBuriedPointCourie = new GslBuriedPointExpress("liveManager");

        //1 获取父房间直播资源
        if (GslGlobalConfigurator.getInstance().getGlobalInfo().parentRoomId == 0) {
            // No parent room: mark the parent side ready at once so the current-room success alone
            // starts the engine.
            isParentResourceReady = true;
        } else {
            // Issued before the current-room request, but the responses can return in either
            // order; the flag checks in both onSuccess methods handle that.
            getParentLiveResources();
        }
        //2 获取当前房间直播资源
        getLiveResources();

        // Posted right after the requests are issued, not after they finish.
        gslBuriedPointCourie.post("init");
    }

    @Override
    public void registerLiveEventHandler(IGslLiveEventHandler mGslLiveEventHandler) {
        // Register before the responses arrive: initLiveEngine posts onInitialized only if a
        // handler is set at that moment. destroy clears this field, so it must be registered again
        // after destroy.
        this.mGslLiveEventHandler = mGslLiveEventHandler;
    }

    /**
     * 获取房间直播资源
     */
    private void getLiveResources() {
        GslLog.d("开始 获取房间直播资源");
        // Queries live/getResources with the global roomId, userName and userId; the Disposable is
        // kept so destroy can cancel it.
        API.INSTANCE.create(GslLiveAPI.class).getLiveResources(
                GslGlobalConfigurator.getInstance().getGlobalInfo().roomId,
                GslGlobalConfigurator.getInstance().getGlobalInfo().userName,
                GslGlobalConfigurator.getInstance().getGlobalInfo().userId
        ).subscribe(new SingleObserver<GslLiveResourcesBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                liveResourcesDisposable = d;
            }

            @Override
            public void onSuccess(GslLiveResourcesBean gslLiveResourcesBean) {
                GslLiveResourcesBean.LiveBean liveBean = gslLiveResourcesBean.getLive();
                // Defaults to TRTC when live is missing or platform is empty; e.g. platform
                // "rtc_tencent" gives TRTC, while "other" gives LIVE_ENGINE_UNKOWN.
                GslLiveEngineType liveEngineType = GslLiveEngineType.LIVE_ENGINE_TRTC;
                if (liveBean != null && !TextUtils.isEmpty(liveBean.getPlatform())) {
                    liveEngineType = RTC_TENCENT.equals(liveBean.getPlatform()) ? GslLiveEngineType.LIVE_ENGINE_TRTC : GslLiveEngineType.LIVE_ENGINE_UNKOWN;
                }
                GslLiveResourcesBean.LiveSolutionBean liveSolutionBean = gslLiveResourcesBean.getLiveSolution();

                if (liveSolutionBean != null) {
                    List<GslLiveResourcesBean.LiveSolutionBean.ResourcesBean> resources = liveSolutionBean.getResources();
                    // With a null liveSolution or empty resources nothing is stored, no error is
                    // reported and the ready flag stays false, so the engine is not built.
                    if (resources != null && resources.size() > 0) {
                        GslLog.d("获取 房间直播资源 成功");
                        // Only the first resource is used. Its sdkAppId is parsed with
                        // Integer.parseInt, which throws NumberFormatException for null or
                        // non-numeric text before any state is set.
                        GslLiveResourcesBean.LiveSolutionBean.ResourcesBean resourcesBean = resources.get(0);

                        //直播加入参数
                        int sdkAppId = Integer.parseInt(resourcesBean.getSdkAppId());
                        String userSig = resourcesBean.getUserSig();
                        String userId = resourcesBean.getUserId();
                        int roomId = resourcesBean.getRoomId();

                        // Set before the parent check so that a parent response arriving later
                        // sees it and starts the engine.
                        isResourceReady = true;
                        liveJoinParam = new GslLiveJoinParam();
                        liveJoinParam.appId = sdkAppId;
                        liveJoinParam.roomId = roomId;
                        liveJoinParam.userSig = userSig;
                        liveJoinParam.userId = userId;

                        //父房间直播资源准备完毕，则开始初始化直播
                        if (isParentResourceReady) {
                            // The engine type comes from whichever response arrives second.
                            // Example: with parentRoomId 7, the current room succeeds first and
                            // waits; the parent succeeds next, and the parent's onSuccess builds
                            // the engine using the parent's platform.
                            initLiveEngine(new GslLiveInitParam(liveEngineType, mContext));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                GslLog.e("获取 房间直播资源 失败");
                if (mGslLiveEventHandler != null) {
                    // Code -1030101 marks a current-room failure. The ready flag stays false, so
                    // no engine is built, and there is no retry here.
                    mGslLiveEventHandler.onError(new GslException(-1030101, "获取 房间直播资源 失败"));
                }

                if (gslBuriedPointCourie != null) {
                    gslBuriedPointCourie.post(
                            "error",
                            new Pair<>("code", -1030101),
                            new Pair<>("message", "获取 房间直播资源 失败")
                    );
                }
            }
        });
    }

    /**
     * 获取父房间直播资源
     */
    private void getParentLiveResources() {
        GslLog.d("开始 获取父房间直播资源");
        // Same flow as getLiveResources, but keyed by the global parentRoomId and storing into the
        // parent fields and the parent disposable.
        API.INSTANCE.create(GslLiveAPI.class).getLiveResources(
                GslGlobalConfigurator.getInstance().getGlobalInfo().parentRoomId,
                GslGlobalConfigurator.getInstance().getGlobalInfo().userName,
                GslGlobalConfigurator.getInstance().getGlobalInfo().userId
        ).subscribe(new SingleObserver<GslLiveResourcesBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                parentLiveResourcesDisposable = d;
            }

            @Override
            public void onSuccess(GslLiveResourcesBean gslLiveResourcesBean) {
                GslLiveResourcesBean.LiveBean liveBean = gslLiveResourcesBean.getLive();
                GslLiveEngineType liveEngineType = GslLiveEngineType.LIVE_ENGINE_TRTC;
                if (liveBean != null && !TextUtils.isEmpty(liveBean.getPlatform())) {
                    liveEngineType = RTC_TENCENT.equals(liveBean.getPlatform()) ? GslLiveEngineType.LIVE_ENGINE_TRTC : GslLiveEngineType.LIVE_ENGINE_UNKOWN;
                }
                GslLiveResourcesBean.LiveSolutionBean liveSolutionBean = gslLiveResourcesBean.getLiveSolution();

                if (liveSolutionBean != null) {
                    List<GslLiveResourcesBean.LiveSolutionBean.ResourcesBean> resources = liveSolutionBean.getResources();
                    if (resources != null && resources.size() > 0) {
                        GslLog.d("获取 父房间直播资源 成功");
                        GslLiveResourcesBean.LiveSolutionBean.ResourcesBean resourcesBean = resources.get(0);

                        //直播加入参数
                        int sdkAppId = Integer.parseInt(resourcesBean.getSdkAppId());
                        String userSig = resourcesBean.getUserSig();
                        String userId = resourcesBean.getUserId();
                        int roomId = resourcesBean.getRoomId();

                        // Set before checking the current-room flag, as in getLiveResources, so
                        // the later of the two successes builds the engine.
                        isParentResourceReady = true;
                        liveJoinParentParam = new GslLiveJoinParam();
                        liveJoinParentParam.appId = sdkAppId;
                        liveJoinParentParam.roomId = roomId;
                        liveJoinParentParam.userSig = userSig;
                        liveJoinParentParam.userId = userId;

                        //当前房间直播资源准备完毕，则开始初始化直播
                        if (isResourceReady) {
                            initLiveEngine(new GslLiveInitParam(liveEngineType, mContext));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                GslLog.e("获取 父房间直播资源 失败");
                if (mGslLiveEventHandler != null) {
                    // Code -1030102 marks a parent failure. Because the parent flag stays false,
                    // the engine is not built even if the current room succeeds.
                    mGslLiveEventHandler.onError(new GslException(-1030102, "获取 父房间直播资源 失败"));
                }

                if (gslBuriedPointCourie != null) {
                    gslBuriedPointCourie.post(
                            "error",
                            new Pair<>("code", -1030102),
                            new Pair<>("message", "获取 父房间直播资源 失败")
                    );
                }
            }
        });
    }

    /**
     * 初始化直播实例
     */
    private void initLiveEngine(GslLiveInitParam gslLiveInitParam) {
        // The factory chooses the implementation from the engine type in the init param; the
        // engine is created even when no handler is registered.
        liveEngine = GslLiveEngineFactory.getEngine(gslLiveInitParam);
        if (mGslLiveEventHandler != null) {
            GslLog.d("直播初始化 成功");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-read when the runnable runs: if destroy cleared the handler before the
                    // post ran, onInitialized is skipped.
                    IGslLiveEventHandler handler = mGslLiveEventHandler;
                    if (handler != null) {
                        handler.onInitialized();
                    }
                }
            });
        }
    }

    private void runOnUiThread(Runnable runnable) {
        // mainHandler is null until init runs; without it the runnable is dropped.
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void destroy() {
        // Disposing the pending requests stops their callbacks, so a late response cannot set
        // flags or build an engine after teardown.
        if (liveResourcesDisposable != null) {
            liveResourcesDisposable.dispose();
            liveResourcesDisposable = null;
        }
        if (parentLiveResourcesDisposable != null) {
            parentLiveResourcesDisposable.dispose();
            parentLiveResourcesDisposable = null;
        }
        // Resetting both flags lets a later init start the two-request handshake afresh;
        // mainHandler and mContext are kept.
        isResourceReady = false;
        isParentResourceReady = false;
        liveJoinParam = null;
        liveJoinParentParam = null;
        mGslLiveEventHandler = null;
        if (liveEngine != null) {
            // The engine is destroyed before the reference is dropped, so getLiveEngine returns
            // null afterwards.
            liveEngine.destroy();
        }
        liveEngine = null;
    }

    @Override
    public GslLiveJoinParam getJoinParam() {
        // Null until the current-room response succeeds with a resource, and again after destroy.
        return liveJoinParam;
    }

    @Override
    public GslLiveJoinParam getParentJoinParam() {
        // Stays null when parentRoomId is 0, since no parent request is made.
        return liveJoinParentParam;
    }
}
