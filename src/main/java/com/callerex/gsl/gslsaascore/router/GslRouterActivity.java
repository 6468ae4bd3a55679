/*
 * Routes a viewer from launch parameters to the right live or playback screen, showing a loading,
 * error or "playback uploading" view while it works. onCreate binds the views, then initData reads
 * the serialized LiveParams extra and routerVersion logs into the room manager. When the room
 * manager reports initialization, a room version of 3.4.0 or later is dispatched by room state.
 * Any older version goes through a chain of HTTP GETs: roomEntry fetches a token and mode,
 * getLiveInfo fetches the live status, router picks a screen, and checkRecordPlayback looks for a
 * recording. The fields token, signalUrl, mode and entryStatus, plus the mutable liveParams, carry
 * each response's results into the next step. Failed requests, unsuccessful responses and
 * unparsable bodies show the error view, and retry or back tear down the room manager and global
 * configurator.
 */
package com.callerex.gsl.gslsaascore.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.callerex.gaosil.common.GslLiveManager;
import com.callerex.gaosil.network.HttpClient;
import com.callerex.gaosil.network.ObtainException;
import com.callerex.gaosil.recordplayer.view.model.GslHybridDataSource;
import com.callerex.gsl.GslGlobalConfigurator;
import com.callerex.gsl.common.GslException;
import com.callerex.gsl.common.GslRole;
import com.callerex.gsl.gsl_saas.live.GSLLiveActivity;
import com.callerex.gsl.gslsaascore.Config;
import com.callerex.gsl.gslsaascore.GsLiveManager;
import com.callerex.gsl.gslsaascore.R;
import com.callerex.gsl.common.util.GslLog;
import com.callerex.gsl.gslsaascore.live.GSLLive1V1Activity;
import com.callerex.gsl.gslsaascore.live.skin.GslLiveSkinActivity;
import com.callerex.gsl.gslsaascore.player.GslPlayerActivity;
import com.callerex.gsl.gslsaascore.player.record.GslRecordPlayerActivity;
import com.callerex.gsl.gslsaascore.player.web.GslWebPlayerActivity;
import com.callerex.gsl.manager.room.GslRoomManager;
import com.callerex.gsl.manager.room.IGslRoomEventHandler;
import com.callerex.gsl.manager.room.constant.GslRoomState;
import com.callerex.gsl.manager.room.entity.GslRoomLoginParam;
import com.callerex.gsl.manager.room.entity.GslUser;
import com.callerex.gsl.saas.playback.GslSaasPlayback1V6Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GslRouterActivity extends Activity implements View.OnClickListener {

    /**
     * These four public keys name the intent extras that the launched screens read their
     * parameters from, so they must match on both sides.
     */
    public static final String LIVING_PARAMS = "LivingParams";
    public static final String PLAYER_PARAMS = "PlayerParams";
    public static final String WEB_PLAYER_PARAMS = "WebPlayerParams";
    public static final String RECORD_PLAYER_PARAMS = "RecordPlayerParams";

    private LinearLayout llLoading;
    private LinearLayout llError;
    private LinearLayout llPlaybackUploading;
    /**
     * Read from the launching intent in initData and then mutated as responses arrive: token,
     * playbackUrl, liveTitle and status are written back before it is passed on.
     */
    private LiveParams liveParams;

    /**
     * Set from the "mode" field of the room entry response. enterLive sends the value 101 to the
     * one-to-one screen and every other value, including the default 0, to the skin screen.
     */
    private int mode;
    /**
     * Filled from "whiteboardUrl" in the room entry response and handed to GslLiveManager only
     * when GsLiveManager reports no signal URL set.
     */
    private String signalUrl = "";
    private String token = "";
    /**
     * Set from "entryStatus" in the room entry response and compared with FIRST in enterLive1v1.
     */
    private int entryStatus;
    /**
     * FIRST (3) serves both as a live status in router and as the entryStatus value that blocks
     * the one-to-one room. SECOND (4) is used only as a live status in router.
     */
    private final int FIRST = 3;
    private final int SECOND = 4;
    private final int THIRD = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags are set before setContentView so the router layout is inflated into a
        // window without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gsl_sass_core_activity_gsl_router);
        // initView must run before initData, because initData calls showLoading, which
        // dereferences llLoading and llError.
        initView();
        initData();
    }


    /**
     * Entry point of the routing flow, also rerun by the retry button. It shows the loading view
     * first, so an early return for missing parameters leaves the spinner visible with only a
     * toast and a log line.
     */
    private void initData() {
        showLoading(true);
        Intent intent = getIntent();
        // The extra is read under the literal key "LiveParams", which is not any of the public
        // *_PARAMS constants.
        liveParams = (LiveParams) intent.getSerializableExtra("LiveParams");
        if (liveParams == null ) {
            Toast.makeText(this, "LiveParams 参数为 null:2", Toast.LENGTH_LONG).show();
            GslLog.e("入参异常");
            return;
        }
        // All server work starts here. Every later step depends on liveParams being non-null,
        // which the check above guarantees.
        routerVersion();
    }

    /**
     * Builds a PlayerParams with placeholder token and ids and opens the player directly, skipping
     * every network step.
     */
    private void mockPlayerData() {
        PlayerParams playerParams = new PlayerParams();
        playerParams.token = "YOUR_PLAYBACK_TOKEN";
        playerParams.roomIds = new String[]{"12398", "12398"};
        playerParams.playbackIds = new String[]{"393579", "393579"};
        enterPlayback(playerParams);
    }


    /**
     * Binds the back arrow and retry text to this activity's onClick and keeps the three state
     * layouts that showLoading, showError and showPlaybackUploading toggle.
     */
    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.router_ivBack);
        ivBack.setOnClickListener(this);
        llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        llError = (LinearLayout) findViewById(R.id.ll_error);
        TextView bt_retry = (TextView)findViewById(R.id.tvRetry);
        bt_retry.setOnClickListener(this);
        llPlaybackUploading = (LinearLayout) findViewById(R.id.ll_playback_uploading);
    }

    /**
     * Initializes the room manager singleton, registers a handler for its callbacks, then requests
     * a login built from liveParams. The routing decision happens inside onInitialized, not here.
     */
    private void routerVersion() {
        GslRoomManager.getInstance().init();
        GslRoomManager.getInstance().registerRoomEventHandler(new IGslRoomEventHandler() {
            @Override
            public void onInitialized() {
                // The room version is turned into a string by concatenation, so it can be compared
                // by splitting on dots.
                String version = GslRoomManager.getInstance().getRoomInfo().version+"";
                // Example: "3.4.0" or "4.1.2" takes the room-state branch, while "3.3.9" or a
                // two-part "3.4" falls through to the older HTTP route.
                if (isNewVersion(version)) {
                    GslRoomState state = GslRoomManager.getInstance().getRoomState();
                    switch (state) {
                        // An ended room opens the 1V6 playback screen. The room manager is
                        // destroyed here, whereas the live states below leave it running for the
                        // live screen.
                        case ROOM_STATE_END:
                            GslSaasPlayback1V6Activity.Companion.start(GslRouterActivity.this);
                            GslRoomManager.getInstance().destroy();
                            finish();
                            break;
                        case ROOM_STATE_WAITING:
                        case ROOM_STATE_SUSPEND:
                        case ROOM_STATE_LIVING:
                            Intent intent = new Intent(GslRouterActivity.this, GSLLiveActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        // The enum constant is spelled UNKONW, and code referring to it must use
                        // that spelling.
                        case ROOM_STATE_UNKONW:
                            Toast.makeText(GslRouterActivity.this, "直播状态异常", Toast.LENGTH_LONG).show();
                            finish();
                            break;
                            default:break;
                    }
                } else {
                    // The token is captured before destroy and release run, so the value passed to
                    // roomEntry is the one present at initialization.
                    String oldToken = GslGlobalConfigurator.getInstance().getGlobalInfo().token;
                    GslRoomManager.getInstance().destroy();
                    GslGlobalConfigurator.getInstance().release();
                    roomEntry(oldToken);
                }
            }
            @Override
            public void onRoomStateChanged(GslRoomState state) {
                //do nothing
            }
            @Override
            public void onLogin() {
            }
            @Override
            public void onLogout() {
            }
            @Override
            public void onUserLogin(GslUser user) {
            }
            @Override
            public void onUserLogout(GslUser user) {
            }
            @Override
            public void onRoomSceneChanged(String scene, String arg) {
            }
            @Override
            public void onError(GslException e) {
                // The callback can arrive after this activity has finished, so the error view is
                // only touched while the activity is not destroyed.
                if(!isDestroyed())
                    showError(true);
            }

            @Override
            public void onParentRoomStateChanged(GslRoomState state) {

            }
        });
        GslRoomLoginParam param = new GslRoomLoginParam();
        param.userId = liveParams.userId;
        // Numeric fields go through parse2int or parse2long, so a missing or non-numeric roomId,
        // appId or tokenExpire is sent as 0 instead of throwing.
        param.roomId = parse2int(liveParams.roomId);
        param.tokenExpire = parse2long(liveParams.tokenExpire);
        param.random = liveParams.random;
        param.sign = liveParams.sign;
        param.expire = liveParams.expire;
        param.appId = parse2int(liveParams.appId);

        param.requestId = liveParams.requestId;
        // The role string is compared with the student code's decimal text. Any other value,
        // including null, logs in as UNKNOWN.
        param.type = (GslRole.STUDENT.getCode()+"").equals(liveParams.role)?GslRole.STUDENT:GslRole.UNKNOWN;
        param.groupId = liveParams.userGroup;
        param.userName = liveParams.userName;
        GslRoomManager.getInstance().login(param);
    }

    /**
     * Returns the parsed value, or 0 for null, non-numeric or out-of-range input. For example,
     * "12" gives 12, while "abc" and "99999999999" both give 0, because the thrown exception is
     * swallowed.
     */
    private int parse2int(String in) {
        int reValue = 0;
        try {
            reValue = Integer.parseInt(in);
        } catch (Exception e) { }
        return reValue;
    }

    /**
     * Same contract as parse2int at long width: null or unparsable text yields 0.
     */
    private long parse2long(String in) {
        long reValue = 0;
        try {
            reValue = Long.parseLong(in);
        } catch (Exception e) { }
        return reValue;
    }

    /**
     * Returns true for a three-part dotted version of at least 3.4.0. Major above 3 always passes,
     * and major 3 passes with minor above 4 or with minor 4. Since unparsable parts read as 0, the
     * patch check passes for any non-negative patch.
     */
    private boolean isNewVersion(String version) {
        boolean isNewVersion = false;
        if (!TextUtils.isEmpty(version)) {
            // split takes a regex, so the dot must be escaped; an unescaped "." would match every
            // character.
            String [] verInt = version.split("\\.");
            if (verInt.length == 3) {
                if (parse2int(verInt[0]) > 3) {
                    isNewVersion = true;
                } else {
                    if (parse2int(verInt[0]) >= 3) {
                        if (parse2int(verInt[1]) > 4) {
                            isNewVersion = true;
                        } else {
                            if (parse2int(verInt[1]) >= 4) {
                                if (parse2int(verInt[2]) >= 0) {
                                    isNewVersion = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isNewVersion;
    }



    /**
     * Older-room path: calls the token endpoint with the launch parameters and the previous global
     * token. On success it stores the token, whiteboard URL, mode, entry status and playback URL,
     * then chains into getLiveInfo.
     */
    private void roomEntry(String oldToken) {
        long appId = 0;
        long liveId = 0;
        long roomId = 0;
        try {
            appId = Long.parseLong(liveParams.appId);
            liveId = Long.parseLong(liveParams.liveId);
            roomId = Long.parseLong(liveParams.roomId);
        }catch (Exception e) {
            GslLog.e("appid 或 liveid 或 roomid 应该是数字！！");
            showError(true);
            return;
        }

        long expire = liveParams.expire;
        String random = liveParams.random;
        String requestId = liveParams.requestId;
        String role = liveParams.role;
        String tokenExpires = liveParams.tokenExpire;
        String userFlag = liveParams.userId;
        String userGroup = liveParams.userGroup;
        String sign = liveParams.sign;
        String username = liveParams.userName;
        try {
            // Only the user name is URL-encoded. If UTF-8 were unsupported, the raw name would be
            // sent unchanged.
            username = URLEncoder.encode(username, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String param = "?appId=" + appId +
                "&liveId=" + liveId +
                "&roomId=" + roomId +
                "&expire=" + expire +
                "&random=" + random +
                "&requestId=" + requestId +
                "&role=" + role +
                "&tokenExpire=" + tokenExpires +
                "&userFlag=" + userFlag +
                "&userGroup=" + userGroup +
                "&sign=" + sign +
                "&userName=" + username +
                "&token=" + oldToken+
                "&isApp=1";
        String tokenUrl = Config.baseHost + Config.getToken + param;
        // 只记录接口地址，不记录包含 token 和签名的参数
        GslLog.e(Config.baseHost + Config.getToken);
        // Both callbacks funnel failures into showError, which posts to the UI thread, so they
        // behave the same whichever thread HttpClient calls them on.
        HttpClient.INSTANCE.get(tokenUrl, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                try {
                    JSONObject resJsonObj = new JSONObject(s);
                    boolean success = resJsonObj.optBoolean("success");
                    if (success) {
                        JSONObject dataJsonObj = resJsonObj.optJSONObject("data");
                        // When "data" is absent, success still proceeds, but token, signalUrl,
                        // mode and entryStatus keep their current values: empty strings and 0 on a
                        // first attempt.
                        if (dataJsonObj != null) {
                            token = dataJsonObj.optString("token");
                            signalUrl = dataJsonObj.optString("whiteboardUrl");
                            mode = dataJsonObj.optInt("mode");
                            entryStatus = dataJsonObj.optInt("entryStatus");
                            liveParams.playbackUrl = dataJsonObj.optString("playbackUrl");
                        }
                        // A signal URL already set on GsLiveManager takes precedence, and the
                        // whiteboard URL from this response is then not applied.
                        if (!GsLiveManager.getInstance().isSignalUrlSet()) {
                            GslLiveManager.getInstance().setLiveUrl(signalUrl);
                        }
                        // liveParams.token must be written before getLiveInfo, because that
                        // request reads its token from liveParams.
                        liveParams.token = token;
                        getLiveInfo();
                    } else {
                        String message = resJsonObj.optString("message");
                        GslLog.e("/room/entry  error=" + message);
                        showError(true);
                    }
                } catch (Exception e) {
                    GslLog.e("/room/entry 接口数据解析异常：" + s);
                    showError(true);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<ObtainException, Unit>() {
            @Override
            public Unit invoke(ObtainException e) {
                GslLog.e("/room/entry 接口访问异常：" + e.getMessage());
                showError(true);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Hands the player parameters to GslPlayerActivity under PLAYER_PARAMS and finishes, so back
     * from the player does not return to this router.
     */
    private void enterPlayback(PlayerParams playerParams) {
        Intent intent = new Intent(this, GslPlayerActivity.class);
        intent.putExtra(PLAYER_PARAMS, playerParams);
        startActivity(intent);
        finish();
    }

    /**
     * Forwards the whole liveParams, with token and playbackUrl filled in, to the web player under
     * WEB_PLAYER_PARAMS.
     */
    private void enterWebPlayback() {
        Intent intent = new Intent(this, GslWebPlayerActivity.class);
        intent.putExtra(WEB_PLAYER_PARAMS, liveParams);
        startActivity(intent);
        finish();
    }

    /**
     * Copies the ids, token, app id and title from liveParams into a GslHybridDataSource for the
     * record player.
     */
    private void enterRecordPlayback() {
        GslHybridDataSource gslHybridDataSource = new GslHybridDataSource();

        gslHybridDataSource.liveid =(liveParams.liveId);
        gslHybridDataSource.userflag = (liveParams.userId);
        gslHybridDataSource.roomid = (liveParams.roomId);
        gslHybridDataSource.token = (liveParams.token);
        gslHybridDataSource.appId = (liveParams.appId);
        // The signal URL from GsLiveManager wins when non-empty; otherwise the playbackUrl from
        // the room entry response is used.
        if(TextUtils.isEmpty(GsLiveManager.getInstance().getSignalUrl())){
            gslHybridDataSource.signalUrl = (liveParams.playbackUrl);
        }else {
            gslHybridDataSource.signalUrl = (GsLiveManager.getInstance().getSignalUrl());
        }
        gslHybridDataSource.title=(liveParams.liveTitle);

        Intent intent = new Intent(this, GslRecordPlayerActivity.class);
        intent.putExtra(RECORD_PLAYER_PARAMS, gslHybridDataSource);
        startActivity(intent);
        finish();
    }

    /**
     * Queries the playback status endpoint with a millisecond timestamp as requestId and passes
     * the "playbacks" array to checkPlaybackArray.
     */
    private void checkPlayback() {
        String appId = liveParams.appId;
        String requestId = String.valueOf(System.currentTimeMillis());
        String roomId = liveParams.roomId;
        String token = liveParams.token;
        String param = "?appId=" + appId + "&requestId=" + requestId +
                "&roomId=" + roomId + "&token=" + token;
        String playbackUrl = Config.baseHost + Config.getPlaybackStatus + param;
        GslLog.e(Config.baseHost + Config.getPlaybackStatus);
        HttpClient.INSTANCE.get(playbackUrl, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                try {
                    GslLog.e(s);
                    JSONObject resJsonObj = new JSONObject(s);
                    boolean success = resJsonObj.optBoolean("success");
                    if (success) {
                        JSONObject data = resJsonObj.optJSONObject("data");
                        // A missing "data" object or array throws NullPointerException, here or
                        // inside checkPlaybackArray, and the catch below turns it into the error
                        // view.
                        JSONArray playbacks = data.optJSONArray("playbacks");
                        checkPlaybackArray(playbacks);
                    } else {
                        String message = resJsonObj.optString("message");
                        GslLog.e("error=" + message);
                        showError(true);
                    }
                } catch (Exception e) {
                    GslLog.e("接口数据解析异常：" + s);
                    showError(true);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<ObtainException, Unit>() {
            @Override
            public Unit invoke(ObtainException e) {
                GslLog.e("接口访问异常：" + e.getMessage());
                showError(true);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same request shape as checkPlayback, but against the record status endpoint, reading
     * "recordMappings" and handing it to checkRecordPlaybackArray.
     */
    private void checkRecordPlayback() {
        String appId = liveParams.appId;
        String requestId = String.valueOf(System.currentTimeMillis());
        String roomId = liveParams.roomId;
        String token = liveParams.token;
        String param = "?appId=" + appId + "&requestId=" + requestId +
                "&roomId=" + roomId + "&token=" + token;
        String playbackUrl = Config.baseHost + Config.getRecordbackStatus + param;
        GslLog.e(Config.baseHost + Config.getRecordbackStatus);
        HttpClient.INSTANCE.get(playbackUrl, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                try {
                    GslLog.e(s);
                    JSONObject resJsonObj = new JSONObject(s);
                    boolean success = resJsonObj.optBoolean("success");
                    if (success) {
                        JSONObject data = resJsonObj.optJSONObject("data");
                        JSONArray playbacks = data.optJSONArray("recordMappings");
                        checkRecordPlaybackArray(playbacks);
                    } else {
                        String message = resJsonObj.optString("message");
                        GslLog.e("error=" + message);
                        showError(true);
                    }
                } catch (Exception e) {
                    GslLog.e("接口数据解析异常：" + s);
                    showError(true);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<ObtainException, Unit>() {
            @Override
            public Unit invoke(ObtainException e) {
                GslLog.e("接口访问异常：" + e.getMessage());
                showError(true);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Keeps only the entries whose platform is "gsl_storage_vod" and whose solution is
     * "whiteboard_video". If none remain, the uploading view is shown instead of the player.
     */
    private void checkPlaybackArray(JSONArray playbacks) {
        if (playbacks.length() == 0) {
            GslLog.e("无可播放的回放资源");
            showPlaybackUploading(true);
            return;
        }
        List<JSONObject> avaliablePlaybacks = new ArrayList<>();
        try {
            for (int i = 0; i < playbacks.length(); i++) {
                String platform = playbacks.getJSONObject(i).optString("platform");
                String playbackSolution = playbacks.getJSONObject(i).optString("playbackSolution");
                if ("gsl_storage_vod".equals(platform) && "whiteboard_video".equals(playbackSolution)) {
                    avaliablePlaybacks.add(playbacks.getJSONObject(i));
                }
            }
            if (avaliablePlaybacks.size() == 0) {
                GslLog.e("无可播放的回放资源");
                showPlaybackUploading(true);
                return;
            }
            // playbackIds and roomIds are parallel arrays of the same size, so index i in each
            // describes the same entry. For example, three entries with two matches give
            // two-element arrays.
            PlayerParams playerParams = new PlayerParams();
            playerParams.token = liveParams.token;
            playerParams.playbackIds = new String[avaliablePlaybacks.size()];
            playerParams.roomIds = new String[avaliablePlaybacks.size()];
            // The player title comes from the first matching entry only.
            playerParams.playerTitle = avaliablePlaybacks.get(0).optString("name");
            for (int i = 0; i < avaliablePlaybacks.size(); i++) {
                playerParams.playbackIds[i] = avaliablePlaybacks.get(i).optString("id");
                playerParams.roomIds[i] = avaliablePlaybacks.get(i).optString("roomId");
            }
            enterPlayback(playerParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the single newest mapping decides the outcome; older mappings with files are ignored.
     */
    private void checkRecordPlaybackArray(JSONArray playbacks) {
        if (playbacks.length() == 0) {
            GslLog.e("无可播放的回放资源");
            showPlaybackUploading(true);
            return;
        }
        // 取 endTime 最新的一条记录，检查其是否有可播放的文件
        try {
            long maxEndTime = 0;
            int index = 0;
            // The strict comparison keeps the earliest of equal end times. For example, end times
            // [100, 300, 300] pick index 1, and if every endTime is 0 or missing, index 0 is kept.
            for (int i = 0; i < playbacks.length(); i++) {
                long endTime = playbacks.getJSONObject(i).optLong("endTime");
                if (endTime > maxEndTime) {
                    maxEndTime = endTime;
                    index = i;
                }
            }
            JSONObject jsonObject = playbacks.optJSONObject(index);
            // An entry with an empty or absent filePath counts as no playable recording and shows
            // the uploading view.
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("filePath"))) {
                enterRecordPlayback();
            } else {
                GslLog.e("无可播放的回放资源");
                showPlaybackUploading(true);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the live record for the stored token, keeps its name as the title when non-empty,
     * and routes on its status.
     */
    private void getLiveInfo() {
        String appId = liveParams.appId;
        String live_id = liveParams.liveId;
        String requestId = String.valueOf(System.currentTimeMillis());
        String roomId = liveParams.roomId;
        String token = liveParams.token;
        String param = "?appId=" + appId + "&liveId=" + live_id + "&requestId=" + requestId +
                "&roomId=" + roomId + "&token=" + token;
        String infoUrl = Config.baseHost + Config.getLiveStatus + param;
        GslLog.e(Config.baseHost + Config.getLiveStatus);
        HttpClient.INSTANCE.get(infoUrl, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                try {
                    GslLog.e(s);
                    JSONObject resJsonObj = new JSONObject(s);
                    boolean success = resJsonObj.optBoolean("success");
                    if (success) {
                        // liveStatus stays 0 when "data" or "live" is missing, and router treats 0
                        // as an error.
                        int liveStatus = 0;
                        String liveTitle = liveParams.liveTitle;
                        JSONObject data = resJsonObj.optJSONObject("data");
                        if (data != null) {
                            JSONObject live = data.optJSONObject("live");
                            if (live != null) {
                                liveStatus = live.optInt("status");
                                liveTitle = live.optString("name");
                            }
                        }
                        // optString returns "" for a missing name, so an absent name keeps the
                        // title already in liveParams.
                        if (!TextUtils.isEmpty(liveTitle)) {
                            liveParams.liveTitle = liveTitle;
                        }
                        router(liveStatus);
                    } else {
                        String message = resJsonObj.optString("message");
                        GslLog.e("error=" + message);
                        showError(true);
                    }
                } catch (Exception e) {
                    GslLog.e("接口数据解析异常：" + s);
                    showError(true);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<ObtainException, Unit>() {
            @Override
            public Unit invoke(ObtainException e) {
                GslLog.e("接口访问异常：" + e.getMessage());
                showError(true);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 根据直播状态进入对应界面
     *
     * @param liveStatus 直播状态
     */
    private void router(int liveStatus) {
        // Statuses 1, 2 and FIRST open the live room, and SECOND checks for a recording. Any other
        // value, including the 0 used when the live block is missing, is logged and shows the
        // error view.
        switch (liveStatus) {
            case 1:
            case 2:
            case FIRST:
                // The live status is stored on liveParams before it is handed to the live screen.
                liveParams.status = liveStatus;
                enterLive(liveParams);
                break;
            case SECOND:
                checkRecordPlayback();
                break;
            default:
                GslLog.e("直播状态异常：status=" + liveStatus);
                showError(true);
                break;
        }
    }

    /**
     * Runs on the UI thread because it is reached from an HTTP callback and may show a dialog or
     * start an activity. It branches on the mode stored by roomEntry.
     */
    private void enterLive(final LiveParams liveParams) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mode != 101) {
                    enterLive1VN(liveParams);
                } else {
                    enterLive1v1(liveParams);
                }
            }
        });
    }

    /**
     * Opens the skin-based live screen with liveParams under LIVING_PARAMS and finishes the
     * router.
     */
    private void enterLive1VN(LiveParams liveParams) {
        Intent intent = new Intent(this, GslLiveSkinActivity.class);
        intent.putExtra(LIVING_PARAMS, liveParams);
        startActivity(intent);
        finish();
    }

    /**
     * With any entryStatus other than FIRST (3), the one-to-one live screen is opened. With FIRST,
     * a non-cancelable dialog says a student is already in the room, and its only button finishes
     * the router.
     */
    private void enterLive1v1(LiveParams liveParams) {
        if (entryStatus != FIRST) {
            startActivity(GSLLive1V1Activity.Companion.intent(this, liveParams));
            finish();
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("当前直播间已有学生，请稍后进入");
            dialog.setPositiveButton("我知道了，点击关闭", (dialog1, which) -> finish());
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Posted to the UI thread so HTTP callbacks can call it. Showing the error also hides the
     * spinner, while showError(false) only hides the error and leaves the loading view as it is.
     */
    private void showError(final boolean error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llError.setVisibility(error ? View.VISIBLE : View.GONE);
                if (error && llLoading.getVisibility() == View.VISIBLE) {
                    llLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called directly without posting, so callers must already be on the UI thread, as initData
     * and showPlaybackUploading's runnable are.
     */
    private void showLoading(boolean loading) {
        llLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading && llError.getVisibility() == View.VISIBLE) {
            llError.setVisibility(View.GONE);
        }
    }

    /**
     * Passing true hides the loading view through showLoading(false) and reveals the uploading
     * view. Passing false would show loading again and hide uploading.
     */
    private void showPlaybackUploading(final boolean uploading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(!uploading);
                llPlaybackUploading.setVisibility(uploading ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.router_ivBack) {
            onBackPressed();
        } else if (v.getId() == R.id.tvRetry) {
            // Retry clears the error, destroys the room manager and releases the configurator
            // before initData. initData then re-registers a handler and logs in again from the
            // same intent extras.
            showError(false);
            GslRoomManager.getInstance().destroy();
            GslGlobalConfigurator.getInstance().release();
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving tears down both singletons before finishing, so a later launch starts from an
        // uninitialized room manager and configurator.
        GslRoomManager.getInstance().destroy();
        GslGlobalConfigurator.getInstance().release();
        finish();
    }
}
