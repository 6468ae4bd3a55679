package com.callerex.gaosil.recordplayer.player.webplayer;

import org.json.JSONObject;

/**
 *@Desc WebPlayer事件回调用
 */
public interface WebPlayerEventListener {

    /**
     * 更新timer
     */
    void onTimeUpdate(long currentTime);


    /**
     * 播放状态变化
     */
    void onPlayStatusChanged(String playStatus);

    /**
     * 数据返回
     */
    void onDataReceived(JSONObject data);
}
