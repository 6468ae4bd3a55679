/*
 * Callbacks for timer events; every method has an empty default body, so handlers override only
 * the events they need.
 */
package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.IGslEventHandler

interface IGslPlaybackTimerEventHandler : IGslEventHandler {
    fun onLoaded() {
    }

    fun onWaiting() {
    }

    /**
     * Receives the current position together with the duration.
     */
    fun onTimer(current: Long, duration: Long) {
    }

    fun onMediaAdd(media: IGslPlaybackMedia) {
    }

    fun onMediaRemove(media: IGslPlaybackMedia) {
    }

    /**
     * playback is the previous one and may be null; newPlayback is never null.
     */
    fun onPlaybackChanged(playback: IGslPlayback?, newPlayback: IGslPlayback) {
    }

    fun onSceneChanged(data: String) {
    }

    fun onStart() {
    }

    fun onSuspend(current: Long) {
    }

    fun onStop() {
    }

    fun onSeeking() {
    }

    fun onSeeked() {
    }

    fun onEnd() {
    }

}
