/*
 * Holds one snapshot of call statistics: CPU use, round-trip time, loss and byte totals for the
 * whole link, plus per-stream entries for local and remote streams.
 */
package com.callerex.gsl.service.live.entity;

import java.util.List;

public class GslStatistics {
    public int appCpu;
    public int downLoss;

    public long receiveBytes;
    public int rtt;
    public long sendBytes;
    public int systemCpu;
    public int upLoss;
    /**
     * Both lists start null, as nothing here fills them.
     */
    public List<GslLocalStatistics> localArray;
    public List<GslRemoteStatistics> remoteArray;

    public static class GslLocalStatistics {
        public int audioBitrate;
        public int audioSampleRate;
        public int frameRate;
        public int height;
        public int streamType;
        public int videoBitrate;
        public int width;
    }

    /**
     * Same as a local entry, plus the loss after recovery.
     */
    public static class GslRemoteStatistics extends GslLocalStatistics {
        public int finalLoss;
    }
}
