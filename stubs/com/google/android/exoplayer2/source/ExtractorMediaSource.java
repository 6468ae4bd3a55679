// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer), written for this project: the served 2.19.1 lacks these members.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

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

    /** Walks the MP4 boxes (into moov) to mvhd: its duration / timescale in ms. */
    @Override
    public long readDurationMs() throws IOException {
        URLConnection connection = new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        byte[] buf = new byte[8192];
        try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
            while (true) {
                long size;
                try { size = in.readInt() & 0xFFFFFFFFL; } catch (EOFException e) { break; }
                String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                }
                if (type.equals("moov")) continue;
                if (type.equals("mvhd")) {
                    int version = in.readUnsignedByte();
                    in.readFully(buf, 0, 3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xFFFFFFFFL;
                    long d = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                    if (timescale > 0) return d * 1000 / timescale;
                    break;
                }
                if (size == 0) break;
                for (long left = size - header, n; left > 0; left -= n) {
                    if ((n = in.read(buf, 0, (int) Math.min(left, buf.length))) < 0) throw new EOFException(uri.toString());
                }
            }
        }
        throw new IOException("no mvhd box in " + uri);
    }
}
