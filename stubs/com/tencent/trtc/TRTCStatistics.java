// Stand-in for TRTCStatistics of the Tencent TRTC SDK (com.tencent.liteav:LiteAVSDK_TRTC), written for this project: the SDK's native code can't load on the JVM.
package com.tencent.trtc;

import java.util.ArrayList;

/** The fields the live engine reads; the stand-in never sends statistics. */
public class TRTCStatistics {
    public int appCpu, systemCpu, rtt, upLoss, downLoss;
    public long sendBytes, receiveBytes;
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class TRTCLocalStatistics {
        public int width, height, frameRate, videoBitrate, audioSampleRate, audioBitrate, streamType;
    }

    public static class TRTCRemoteStatistics {
        public String userId;
        public int finalLoss, width, height, frameRate, videoBitrate, audioSampleRate, audioBitrate, streamType;
    }
}
