// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer), written for this project: the served 2.19.1 lacks these members.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
