/*
 * Connects a web-based playback page to the native players through a signalling channel. connect
 * creates and initialises a new signalling client, attaches it to a layout, and sends INIT_STAGE
 * after the first successful connection. Incoming signals with parent type 9999 are handled by
 * sub-type. Timer and play-status updates go to the listener. An index signal triggers one or two
 * HTTP fetches, and the merged JSON goes to onDataReceived. Courseware events drive
 * GSPloyVsdkManager on the UI thread, and cup signals update StuTrophyManager. sendStartSignal,
 * sendPauseSignal and seekTo send 9999 signals back through the same client, and disconnect
 * releases it.
 */
package com.callerex.gaosil.recordplayer.player.webplayer;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.easefun.gspolyvsdk.GSPloyVsdkManager;
import com.callerex.gaosil.network.HttpClient;
import com.callerex.gaosil.network.ObtainException;
import com.callerex.gaosil.recordplayer.GslHybridPlayerLog;
import com.callerex.gaosil.recordplayer.player.nativeplayer.StuTrophyManager;
import com.callerex.gaosil.recordplayer.view.model.GslHybridDataSource;
import com.callerex.gaosil.signaling.GslSignalClient;
import com.callerex.gaosil.signaling.IGslSignalCallBack;
import com.callerex.gaosil.signaling.IGslSignalClient;
import com.callerex.gaosil.signaling.entity.Signal;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc WebPlayer管理器
 */
public class WebPlayerManager {
    /**
     * Returns the shared instance, which the holder class creates lazily on first call.
     */
    public static WebPlayerManager getInstance(){
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        public static WebPlayerManager instance = new WebPlayerManager();
    }

    /**
     * Replaced on every connect. The signal and HTTP callbacks read this field when they fire, so
     * they report to the most recent listener.
     */
    WebPlayerEventListener eventListener;
    /**
     * A new client is created on each connect; the send methods skip sending while this is still
     * null.
     */
    IGslSignalClient signalClient;

    /**
     * Set on the first successful connect callback and cleared only by disconnect, so a second
     * connect without a disconnect in between does not send INIT_STAGE again.
     */
    boolean connected = false;

    /**
     * 链接WebPlayer，与mainSignal建立链接
     */
    public void connect(GslHybridDataSource gslHybridDataSource, final Activity activity, LinearLayout uiLayout, WebPlayerEventListener webPlayerEventListener){

        // The listener is stored before the client is set up, so it is already in place for any
        // callback from the new client.
        this.eventListener = webPlayerEventListener;
        String userFlag = gslHybridDataSource.userflag;
        this.signalClient = GslSignalClient.Companion.create();
        // Extra connection parameters passed to init along with the room, live and user
        // identifiers.
        Map<String,String> params = new HashMap<>();
        params.put("context","playback");
        params.put("isApp","1");
        params.put("version","2.4.0");

        signalClient.init(activity, gslHybridDataSource.signalUrl, gslHybridDataSource.appId, gslHybridDataSource.token, gslHybridDataSource.userflag,
                gslHybridDataSource.roomid, gslHybridDataSource.liveid, params, new IGslSignalCallBack() {
                    @Override
                    public void onSignalConnected(boolean isConnectSuccess) {
                        // INIT_STAGE is sent on the first callback that reports success.
                        GslHybridPlayerLog.log(isConnectSuccess? "信令连接成功": "信令连接失败");
                        //connected后需要通知播放器初始化
                        if (isConnectSuccess && !connected){
                            connected = true;
                            sendInitStage();
                        }
                    }

                    // Handles only parent type 9999 and chooses the action by sub-type. Other
                    // signals and unknown sub-types, including STAGE_INIT_SUCCESS, have no effect.
                    @Override
                    public void onSignalReceived(Signal signal) {
                        //处理录播事件
                        if (signal.getParentType() == 9999) {
                            // The content is expected to be a JSON string. optLong yields 0 when
                            // currentTime is absent. Content that is not a string, or bad JSON, is
                            // caught and printed, and the listener is not called.
                            if (GslRecordSignalType.timerSignal.equals(signal.getSubType())) {
                                String contentStr = (String) signal.getContent();
                                try {
                                    long currentTime = new JSONObject(contentStr).optLong("currentTime");
                                    eventListener.onTimeUpdate(currentTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (GslRecordSignalType.playStatusSignal.equals(signal.getSubType())) {
                                String contentStr = (String) signal.getContent();
                                try {
                                    // A missing playStatus is passed on as an empty string.
                                    String playStatus = new JSONObject(contentStr).optString("playStatus");
                                    eventListener.onPlayStatusChanged(playStatus);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (GslRecordSignalType.indexSignal.equals(signal.getSubType())) {
                                String contentStr = (String) signal.getContent();
                                try {
                                    JSONObject jsonObject = new JSONObject(contentStr);
                                    // A missing data object throws here, and the outer catch logs
                                    // it. An empty filePath skips the fetch.
                                    String filePath = jsonObject.optJSONObject("data").optString("filePath");
                                    String host = jsonObject.optJSONObject("data").optString("host");
                                    if (!TextUtils.isEmpty(filePath)) {
                                        // Fetches the index file. On success its JSON is either
                                        // enriched with IM messages or passed on unchanged. The
                                        // error callback does nothing, so a failed fetch never
                                        // reaches the listener.
                                        HttpClient.INSTANCE.get(filePath, new Function1<String, Unit>() {
                                            @Override
                                            public Unit invoke(String s) {
                                                try {
                                                    JSONObject resultObj = new JSONObject(s);
                                                    JSONObject commonMessage = resultObj.optJSONObject("commonMessage");
                                                    // When the file names a commonMessage path, host and
                                                    // that path are joined by plain concatenation; for
                                                    // example, host "h/" and "m.json" give "h/m.json".
                                                    if (commonMessage != null && !TextUtils.isEmpty(commonMessage.optString("filePath"))) {
                                                        fetchImMessagesAndNotify(host + commonMessage.optString("filePath"), resultObj);
                                                    } else {
                                                        notifyListener(resultObj);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                return Unit.INSTANCE;
                                            }
                                        }, new Function1<ObtainException, Unit>() {
                                            @Override
                                            public Unit invoke(ObtainException obtainException) {
                                                return Unit.INSTANCE;
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GslHybridPlayerLog.log("RECORDING_INDEX 解析数据有误 e=" + e.toString());
                                }
                            } else if ("STAGE_INIT_SUCCESS".equals(signal.getSubType())) {
                            } else if ("COURSEWARE_EVNET".equals(signal.getSubType())) {
                                try {
                                    // Concatenating with "" turns null content into "null", which
                                    // fails to parse and is caught below.
                                    String contentStr = "" + signal.getContent();
                                    JSONObject jsonObject = new JSONObject(contentStr);
                                    //JS标识
                                    final String action = jsonObject.optString("action");
                                    //JS参数
                                    final String actionInfo = jsonObject.optString("actionInfo");
                                    // The switch runs on the UI thread. An action not listed,
                                    // including an empty one, is ignored.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            switch (action) {
                                                // The seek, play/pause and go-page cases work the
                                                // same way: parse actionInfo, take its videoInfo
                                                // string, and pass it on only when it is non-empty.
                                                // If actionInfo is not valid JSON, the error is
                                                // printed and the case does nothing more.
                                                case "PLAYER_VIDEO_SEEK":
                                                    GslHybridPlayerLog.log("WebPlayer = PLAYER_VIDEO_SEEK______" + actionInfo);
                                                    JSONObject jsonObject = null;
                                                    try {
                                                        jsonObject = new JSONObject(actionInfo);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    String videoInfo = null;
                                                    if (jsonObject != null) {
                                                        videoInfo = jsonObject.optString("videoInfo");
                                                    }
                                                    if (!TextUtils.isEmpty(videoInfo)) {
                                                        GSPloyVsdkManager.getInstance().seek(videoInfo);
                                                    }
                                                    break;
                                                case "PLAYER_VIDEO_PLAY_PAUSE":
                                                    GslHybridPlayerLog.log("WebPlayer = PLAYER_VIDEO_PLAY_PAUSE______" + actionInfo);
                                                    jsonObject = null;
                                                    try {
                                                        jsonObject = new JSONObject(actionInfo);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    videoInfo = null;
                                                    if (jsonObject != null) {
                                                        videoInfo = jsonObject.optString("videoInfo");
                                                    }
                                                    if (!TextUtils.isEmpty(videoInfo)) {
                                                        GSPloyVsdkManager.getInstance().playOrPause(videoInfo);
                                                    }
                                                    break;
                                                case "PLAYER_GO_PAGE":
                                                    //播放新视频
                                                    GslHybridPlayerLog.log("WebPlayer = PLAYER_GO_PAGE______" + actionInfo);
                                                    JSONObject jsonObject1 = null;
                                                    try {
                                                        jsonObject1 = new JSONObject(actionInfo);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    String videoInfo1 = null;
                                                    if (jsonObject1 != null) {
                                                        videoInfo1 = jsonObject1.optString("videoInfo");
                                                    }
                                                    if (!TextUtils.isEmpty(videoInfo1)) {
                                                        GSPloyVsdkManager.getInstance().goPage(videoInfo1);
                                                    }
                                                    break;
                                                // This case and SWITCH_COURSEWARE both just release
                                                // the current player; neither reads actionInfo.
                                                case "PLAYER_BEFORE_GO_PAGE":
                                                    GslHybridPlayerLog.log("WebPlayer = PLAYER_BEFORE_GO_PAGE______" + actionInfo);
                                                    //销毁上一页player占用的资源
                                                    GSPloyVsdkManager.getInstance().release();
                                                    break;
                                                case "SWITCH_COURSEWARE":
                                                    //切换课件
                                                    GslHybridPlayerLog.log("WebPlayer =SWITCH_COURSEWARE______" + actionInfo);
                                                    GSPloyVsdkManager.getInstance().release();
                                                    break;
                                                case "PLAYER_INFO_POLLING":
                                                    //处理widgetsInfo字段中的数据
                                                    handlePlayerInfoPolling(actionInfo);
                                                    break;
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GslHybridPlayerLog.log("web视频信令数据解析出错=" + e);
                                }
                            } else if ("CUP_ANIMATION".equals(signal.getSubType())) {
                                String contentStr = "" + signal.getContent();
                                try {
                                    JSONObject jsonObject = new JSONObject(contentStr);
                                    // An absent userId becomes an empty string, which
                                    // showTrophyForUser ignores.
                                    String userId = jsonObject.optString("userId");
                                    StuTrophyManager.getInstance().showTrophyForUser(userId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("CUP_DATA".equals(signal.getSubType())) {
                                String contentStr = "" + signal.getContent();
                                try {
                                    JSONObject jsonObject = new JSONObject(contentStr);
                                    JSONArray listArray = jsonObject.optJSONArray("list");
                                    // A missing or empty list returns from onSignalReceived and
                                    // leaves the shown counts as they are.
                                    if (listArray==null || listArray.length()==0){
                                        return;
                                    }
                                    Map<String,Integer> cupMap = new HashMap<>();
                                    for (int i=0;i<listArray.length();i++){
                                        // A later entry with the same userId overwrites an earlier
                                        // one. A missing cupNum counts as 0, and a missing userId
                                        // is stored under the empty key.
                                        cupMap.put(listArray.getJSONObject(i).optString("userId"),listArray.getJSONObject(i).optInt("cupNum"));
                                    }
                                    StuTrophyManager.getInstance().updateTrophyCounts(cupMap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Errors, user joins and user leaves are ignored.
                    @Override
                    public void onSignalError(int i, String s) {
                    }

                    @Override
                    public void onSignalUserJoin(String s, String s1, String s2, String s3) {

                    }

                    @Override
                    public void onSignalUserLeave(String s, String s1, String s2, String s3) {

                    }
                });

        //将容器进行占位
        signalClient.attach(uiLayout);

    }
    /**
     * 处理播放器信息轮询，将widgetsInfo交给播放器检查时间线
     */
    private void handlePlayerInfoPolling(String actionInfo) {
        String widgetsInfo = null;
        JSONObject jsonObject1 = null;
        try {
            jsonObject1 = new JSONObject(actionInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject1 != null) {
            widgetsInfo = jsonObject1.optString("widgetsInfo");
            GslHybridPlayerLog.log("WebPlayer = PLAYER_INFO_POLLING = " + widgetsInfo);
        }
        // Nothing is passed on when actionInfo is not JSON or has no widgetsInfo.
        if (!TextUtils.isEmpty(widgetsInfo)) {
            GSPloyVsdkManager.getInstance().checkTimeline(widgetsInfo);
        }
    }


    /**
     * Asks the web side to set up its stage; sent from the first successful connect callback.
     */
    private void sendInitStage(){
        // The content here is an empty string, whereas the start, pause and seek signals carry a
        // JSON object.
        Signal signal = new Signal(9999, "INIT_STAGE", "", "", "");
        signalClient.send(signal,false);
    }
    /**
     * 断开链接
     */
    public void disconnect(){
        // Clearing the flag lets the next connect send INIT_STAGE again once it succeeds.
        connected = false;
        signalClient.release();
    }

    /**
     * 发送开始播放信号给web
     */
    public void sendStartSignal() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends an empty JSON object as the content. Any exception while building or sending
            // the signal is printed and swallowed.
            Signal vCameraSignal = new Signal(9999, GslRecordSignalType.startSignal, "", "", jsonObject);
            if (signalClient != null) {
                signalClient.send(vCameraSignal, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the only place where index data reaches the listener. It runs inside the HTTP
     * callback and is not posted to the UI thread.
     */
    private void notifyListener(JSONObject resultObj) {
        eventListener.onDataReceived(resultObj);
    }
    
    /**
     * Fetches the IM message list, stores it under "imMsg" in the index JSON, and then notifies
     * the listener. The listener is told in every outcome: after success, after a parse failure
     * through finally (without imMsg), and after an HTTP error.
     */
    private void fetchImMessagesAndNotify(String imUrl, final JSONObject response) {

        HttpClient.INSTANCE.get(imUrl, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                try {
                    JSONArray imMsgs = new JSONArray(s);
                    // The index object is changed in place, so the listener receives the same
                    // instance with the extra key.
                    response.put("imMsg", imMsgs);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    notifyListener(response);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<ObtainException, Unit>() {
            @Override
            public Unit invoke(ObtainException e) {
                notifyListener(response);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 播放暂停
     */
    public void sendPauseSignal(){
        // Works like sendStartSignal but with the pause sub-type, and does nothing while no client
        // exists.
        try {
            JSONObject jsonObject = new JSONObject();
            Signal vCameraSignal = new Signal(9999, GslRecordSignalType.pauseSignal, "", "", jsonObject);
            if (signalClient != null) {
                signalClient.send(vCameraSignal, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * seek到指定位置
     * @param seekTime 指定位置
     */
    public void seekTo(long seekTime){
        // Sends the target as a long under seekTime. The trophy reset after the try runs even when
        // the client is null or sending fails, so the counts show 0 until the next CUP_DATA
        // signal.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("seekTime", seekTime);
            Signal vCameraSignal = new Signal(9999, GslRecordSignalType.seekSignal, "", "", jsonObject);
            if (signalClient != null) {
                signalClient.send(vCameraSignal, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //seek时需要重置奖杯数量
        StuTrophyManager.getInstance().resetTrophyCounts();
    }
}
