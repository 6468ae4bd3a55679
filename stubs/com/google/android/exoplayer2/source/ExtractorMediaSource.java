// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer), written for this project: the served 2.19.1 lacks these members.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

import media.Mp4;

/** A progressive file (MP4): its length comes from the mvhd box, nothing is decoded. */
public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    private ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }

    /** The mvhd box's duration (see media.Mp4). */
    @Override
    public long readDurationMs() throws IOException {
        long ms = Mp4.durationMs(uri.toString(), 8000);
        if (ms < 0 || ms == Long.MAX_VALUE) throw new IOException("no mvhd box in " + uri);
        return ms;
    }
}
