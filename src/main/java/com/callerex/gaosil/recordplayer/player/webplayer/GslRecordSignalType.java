package com.callerex.gaosil.recordplayer.player.webplayer;

/**
 *@Desc WebPlayer录像信令类型
 */
public class GslRecordSignalType {
    /**
     * timer:播放器时间
     */
    static String timerSignal = "RECORDING_TIMER";
    /**
     * 播放状态切换 : 播放&暂停
     */
    static String playStatusSignal = "PLAY_STATUS_CHANGED";
    /**
     * 录像索引
     */
    static String indexSignal = "RECORDING_INDEX";
    /**
     * 开始
     */
    static String startSignal = "RECORDING_START";
    /**
     * 暂停
     */
    static String pauseSignal = "RECORDING_PAUSE";
    /**
     * seek
     */
    static String seekSignal = "RECORDING_SEEK";
}
