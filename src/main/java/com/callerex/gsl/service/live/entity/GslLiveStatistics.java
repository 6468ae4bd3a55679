package com.callerex.gsl.service.live.entity;

public class GslLiveStatistics {
    public int appCpu;
    public int downLoss;

    /**
     * Byte counters are long, so large totals don't overflow an int.
     */
    public long receiveBytes;
    public int rtt;
    public long sendBytes;
    public int systemCpu;
    public int upLoss;
}
