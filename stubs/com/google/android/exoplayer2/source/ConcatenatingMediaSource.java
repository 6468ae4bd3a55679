// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer), written for this project: the served 2.19.1 lacks these members.
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** The items play one after another, one timeline window each. */
public final class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources = Arrays.asList(sources);
    }

    public int getSize() {
        return sources.size();
    }

    public MediaSource getMediaSource(int index) {
        return sources.get(index);
    }

    @Override
    public long readDurationMs() throws IOException {
        long sum = 0;
        for (MediaSource s : sources) sum += s.readDurationMs();
        return sum;
    }
}
