/*
 * Drives a hybrid playback of a recorded session by combining a web player, a native multi-view
 * video player and the GSPloyVsdkManager SDK. connect hands the data source to WebPlayerManager.
 * When the web side delivers the record JSON, parseRecord builds the stream timeline and
 * NativePlayerManager is initialised on the UI thread; its ready callback marks the player as
 * playing and sends the web start signal. After that, each web time update goes to the listener
 * with timeOffset added and, while playing, into NativePlayerManager so that native streams start,
 * resync or stop. setViews must run before connect, because connect passes webLayout on and the
 * native init reads the view fields.
 */
package com.callerex.gaosil.recordplayer.player.hybridplayer;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.easefun.gspolyvsdk.GSPloyVsdkManager;
import com.callerex.gaosil.player.view.GslVideoView;
import com.callerex.gaosil.recordplayer.GslHybridPlayerLog;
import com.callerex.gaosil.recordplayer.player.nativeplayer.NativePlayerEventListener;
import com.callerex.gaosil.recordplayer.player.nativeplayer.NativePlayerManager;
import com.callerex.gaosil.recordplayer.player.nativeplayer.StuTrophyManager;
import com.callerex.gaosil.recordplayer.player.webplayer.NativePlayerInfo;
import com.callerex.gaosil.recordplayer.player.webplayer.PlayerInfo;
import com.callerex.gaosil.recordplayer.player.webplayer.WebPlayerEventListener;
import com.callerex.gaosil.recordplayer.player.webplayer.WebPlayerManager;
import com.callerex.gaosil.recordplayer.view.model.GslHybridDataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 混合回放播放器
 */
public class GslHybridPlayer {

    /**
     * Receives progress, state, errors and IM messages; every call site checks it for null, so it
     * may be left unset.
     */
    GslHybridPlayerEventListener eventListener;
    ViewGroup stuContainer;
    GslVideoView mainVideoView;
    GslVideoView auxVideoView;
    LinearLayout webLayout;
    /**
     * Timeline origin that parseRecord takes from the record's mqttTime values; stream start times
     * are stored relative to it, and it is added back to positions reported to the listener.
     */
    long timeOffset = 0;
    Activity activity;
    /**
     * Set only by syncNativePosition while playing, so it holds the web position before timeOffset
     * is added and stays fixed while paused.
     */
    public long position; //当前播放进度（回放总的进度）
    long recordLength;//回放总时长（回放总时长）

    /**
     * Gates native syncing: it is false until NativePlayerManager reports ready, true again after
     * resume and false after pause.
     */
    private boolean playing = false;

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Clearing playing first keeps later time updates from restarting native streams; then the
     * web, native and SDK players are paused in turn.
     */
    public void pause(){
        //暂停混合回放
        playing = false;
        WebPlayerManager.getInstance().sendPauseSignal();
        NativePlayerManager.getInstance().pause();
        GSPloyVsdkManager.getInstance().pause(true);

    }

    /**
     * Runs from NativePlayerManager's ready callback, which init invokes at once on the UI thread,
     * so time updates only start syncing native streams once the timeline is loaded.
     */
    public void onPlayerReady() {
        //准备就绪
        playing = true;
        if (this.eventListener != null) {
            this.eventListener.onPrepared();
        }
        StuTrophyManager.getInstance().init(activity);//初始化全局激励
        WebPlayerManager.getInstance().sendStartSignal();
    }

    /**
     * Resetting the native side clears its playing keys, so later position syncs start native
     * streams afresh.
     */
    public void disconnect() {
        WebPlayerManager.getInstance().disconnect();
        NativePlayerManager.getInstance().reset();
    }

    /**
     * Sets playing before restarting so the next time update resumes syncing; all native views are
     * started, student ones included.
     */
    public void resume() {
        playing = true;
        //开始
        WebPlayerManager.getInstance().sendStartSignal();
        NativePlayerManager.getInstance().start();
        GSPloyVsdkManager.getInstance().startInPlay();
    }

    public long getRecordLength() {
        return this.recordLength;
    }

    /**
     * Ignores updates while not playing; otherwise it records the position and lets
     * NativePlayerManager start, correct or stop each stream whose window contains or leaves it.
     */
    final void syncNativePosition(long position) {
        if (!this.playing) return;
        this.position = position;
        NativePlayerManager.getInstance().syncPosition(this.position);
    }

    public void setViews(GslVideoView mainVideoView, ViewGroup stuContainer, GslVideoView auxVideoView, LinearLayout webLayout) {
        this.mainVideoView = mainVideoView;
        this.stuContainer = stuContainer;
        this.auxVideoView = auxVideoView;
        this.webLayout = webLayout;
    }

    public long getPosition() {
        return position;
    }

    public void setEventListener(GslHybridPlayerEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Seeks the web player and pauses the SDK; playing is left unchanged, and native streams
     * follow on the next time update through syncPosition.
     */
    public void seekTo(long position) {
        WebPlayerManager.getInstance().seekTo(position);
        NativePlayerManager.getInstance().onSeek(position);
        GSPloyVsdkManager.getInstance().pause(true);

    }

    /**
     * Stores the activity for the later UI-thread hops, then registers the web listener that
     * carries the whole data and control flow.
     */
    public void connect(GslHybridDataSource source, Activity activity) {
        this.activity = activity;
        WebPlayerManager.getInstance().connect(source, activity, webLayout, new WebPlayerEventListener() {
            @Override
            public void onDataReceived(JSONObject data) {
                NativePlayerInfo nativePlayerInfo = parseRecord(data);
                // The total length is read from sessionId, where parseRecord stores the computed
                // record duration.
                GslHybridPlayer.this.recordLength = nativePlayerInfo.sessionId;
                // NativePlayerManager.init, and therefore its ready callback, runs on the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NativePlayerManager.getInstance().init(activity, nativePlayerInfo, mainVideoView, stuContainer, auxVideoView,
                                new NativePlayerEventListener() {
                                    @Override
                                    public void onReady() {
                                        GslHybridPlayer.this.onPlayerReady();
                                    }
                                });

                    }
                });
            }

            @Override
            public void onPlayStatusChanged(String status) {
                // play, playing, pause, waiting and seeking are only forwarded; any unlisted
                // status is dropped.
                switch (status) {
                    case "play":
                    case "playing":
                    case "pause":
                    case "waiting":
                    case "seeking":
                        if (GslHybridPlayer.this.eventListener != null) GslHybridPlayer.this.eventListener.onStateChanged(status);
                        break;
                    // On stop, the native views and the SDK are also paused on the UI thread;
                    // playing stays true.
                    case "stop":
                        if (GslHybridPlayer.this.eventListener != null) GslHybridPlayer.this.eventListener.onStateChanged(status);
                     Activity activity1 =  GslHybridPlayer.this.activity;
                     if (activity1 != null){
                         activity1.runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 NativePlayerManager.getInstance().pause();
                                 GSPloyVsdkManager.getInstance().pause(true);
                             }
                         });
                     }
                     break;
                    // Web-side errors reach the listener with code 0.
                    case "error":
                        if (GslHybridPlayer.this.eventListener != null) GslHybridPlayer.this.eventListener.onError(0, "js发生错误");
                }
            }

            @Override
            public void onTimeUpdate(long position) {
                if (GslHybridPlayer.this.eventListener != null) {
                    // The listener sees the position shifted by timeOffset, while the native side
                    // gets the raw position, which matches stream start times that had timeOffset
                    // subtracted.
                    GslHybridPlayer.this.eventListener.onProgress(timeOffset + position);
                }
                syncNativePosition(position);
            }
        });
    }

    /**
     * 解析json数据生成数据模型对象
     *
     * @param json
     * @return NativePlayerInfo
     */
    private NativePlayerInfo parseRecord(JSONObject json) {
        // A JSONException ends parsing, but the partly filled object is still returned, so fields
        // after the failing key keep their defaults.
        NativePlayerInfo nativePlayerInfo = new NativePlayerInfo();
        try {
            //总时长
            JSONArray dataArray = json.getJSONArray("liveRecordList");
            //总时长从1开始计算第一次到最后一次result
            int start = 0;
            boolean recordTimeLengthFlag = true;
            long recordTimeLength = 0;
            // timeOffset becomes the mqttTime of the record just before the first non-type-1
            // record that follows a type-1 record; the first type-3 record ends the scan. Example:
            // type@time pairs 0@100, 1@200, 1@250, 2@260, 3@1250 give timeOffset 250 and a length
            // of 1000.
            for (int i = 0; i < dataArray.length(); ++i) {
                int optType = dataArray.getJSONObject(i).optInt("optType");
                long mqttTime = dataArray.getJSONObject(i).optLong("mqttTime");
                if (recordTimeLengthFlag) {
                    if (optType == 1) {
                        start = 1;
                    } else if (start != 0) {
                        timeOffset = dataArray.getJSONObject(i - 1).optLong("mqttTime");
                        recordTimeLengthFlag = false;
                    }
                }
                // If there is no type-3 record, the length stays 0.
                if (optType == 3) {
                    recordTimeLength = mqttTime - timeOffset;
                    break;
                }
            }
            // The record length reaches the caller in sessionId.
            nativePlayerInfo.sessionId = recordTimeLength;
            GslHybridPlayerLog.log("回放总长度=" + recordTimeLength);
            //视频信息
            JSONObject mediaList = json.getJSONObject("mediaList");

            JSONObject videoInfoObj = mediaList;
            Iterator keys = mediaList.keys();

            List<PlayerInfo> players = new ArrayList<>();
            long start_time;
            long end_time;
            String role;
            String streamType;
            List<String> tags;
            PlayerInfo playerInfo;

            // Each key of mediaList is an id whose array lists that id's streams; each stream
            // becomes one PlayerInfo whose time window is built from its videos.
            while (keys.hasNext()) { //不同的观看者
                String keyId = keys.next().toString();
                JSONArray videoInfo = videoInfoObj.optJSONArray(keyId);
                for (int i = 0; i < videoInfo.length(); i++) { //每个观看者视频流
                    JSONObject videoInfoItem = videoInfo.getJSONObject(i);

                    // Subtracting timeOffset puts the stream start on the same timeline as the raw
                    // web position.
                    start_time = videoInfoItem.getLong("time") - timeOffset;
                    end_time = start_time;
                    role = videoInfoItem.getString("role");
                    streamType = videoInfoItem.getString("streamType");

                    playerInfo = new PlayerInfo();
                    playerInfo.startTime = start_time;
                    // role is stored in url and streamType in title; NativePlayerManager matches
                    // url against student or teacher and title against main or aux.
                    playerInfo.url = role;
                    playerInfo.title = streamType;
                    playerInfo.id = keyId;
                    tags = new ArrayList<>();
                    JSONArray videos = videoInfoItem.getJSONArray("videos");
                    for (int j = 0; j < videos.length(); j++) {
                        JSONObject video = videos.getJSONObject(j);
                        String url = video.getString("url"); //视频地址
                        long duration = video.getLong("duration"); //时长
                        // Durations are multiplied by 1000 and summed onto the start. Example:
                        // time 5000, timeOffset 2000 and durations 10 and 20 give a window from
                        // 3000 to 33000.
                        end_time += duration * 1000;
                        tags.add(url);
                    }
                    playerInfo.endTime = end_time;
                    playerInfo.tags = tags;
                    players.add(playerInfo);
                }
            }
            nativePlayerInfo.players = players;

            JSONArray imMsg =json.optJSONArray("imMsg");


            // The full IM message array goes to the listener during parsing, before the native
            // player is initialised.
            if (eventListener!=null&&imMsg!=null){
                eventListener.onImMessages(imMsg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            GslHybridPlayerLog.log("解析数据出错：" + e.toString());
        }
        GslHybridPlayerLog.log("媒体信息=" + nativePlayerInfo);
        return nativePlayerInfo;
    }
}
