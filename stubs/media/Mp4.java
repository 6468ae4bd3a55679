// Helper of the player stand-ins (Aliyun player, ExoPlayer), written for this project: both read a file's length the same way.
package media;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class Mp4 {
    private Mp4() {
    }

    /** Walks the MP4 boxes (into moov) to mvhd; its duration/timescale in ms, or -1 if none (MAX_VALUE: an FLV, live). */
    public static long durationMs(String uri, int timeoutMs) throws IOException {
        URLConnection connection = new URL(uri).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        byte[] buf = new byte[8192];
        try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
            while (true) {
                long size;
                try { size = in.readInt() & 0xFFFFFFFFL; } catch (EOFException e) { return -1; }
                if (size == 0x464C5601L) return Long.MAX_VALUE; // "FLV" version 1: a live stream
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
                    return timescale == 0 ? -1 : d * 1000 / timescale;
                }
                if (size == 0) return -1;
                for (long left = size - header, n; left > 0; left -= n) {
                    if ((n = in.read(buf, 0, (int) Math.min(left, buf.length))) < 0) return -1;
                }
            }
        }
    }
}
