// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer), written for this project: the served 2.19.1 lacks these members.
package com.google.android.exoplayer2;

/** A media format; the stand-in renders nothing, so it reports none (null). */
public final class Format {
    private Format() {
    }
}
