// Stand-in for the Aliyun player SDK (com.aliyun.player), written for this project: the SDK is not served and is native.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final long duration;
    public MediaInfo(long duration) { this.duration = duration; }

    /** In ms. */
    public long getDuration() { return duration; }
}
