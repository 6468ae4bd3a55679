// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer), written for this project: the served 2.19.1 lacks these members.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /**
     * Stand-in only (the real interface has no such member): this source's length in ms, read
     * from the network on a background thread by SimpleExoPlayer.prepare; Long.MAX_VALUE if live.
     */
    long readDurationMs() throws IOException;
}
