/*
 * Declares a player-neutral contract: a lifecycle State enum, a marker DataSource type, error and
 * progress data types, nullable callback properties and abstract playback controls. Callers assign
 * the listener properties and implementations invoke them, passing the player that raised the
 * event.
 */
package com.alrolia.video

import android.view.SurfaceHolder

abstract class VideoPlayer {
    enum class State { INVALID, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, COMPLETION, ERROR }
    /**
     * A marker interface with no members; each implementation decides which source types it
     * accepts.
     */
    interface DataSource

    open class PlayerException(info: String) : java.lang.Exception(info)

    open class ErrorInfo(
        val code: Int,
        val message: String?,
        val extra: String?
    )

    interface Info {
        val length: Long
        val current: Long
    }

    var stateListener: ((VideoPlayer, State) -> Unit)? = null
    var loadingBeginListener: ((VideoPlayer) -> Unit)? = null
    /**
     * AliVideoPlayer passes a fraction from 0 to 1 here.
     */
    var loadingProgressListener: ((VideoPlayer, Float) -> Unit)? = null
    var loadingEndListener: ((VideoPlayer) -> Unit)? = null
    var currentPositionListener: ((VideoPlayer, Long) -> Unit)? = null
    var bufferedPositionListener: ((VideoPlayer, Long) -> Unit)? = null
    var errorListener: ((VideoPlayer, ErrorInfo) -> Unit)? = null

    /**
     * Read-only to callers; only implementations change it.
     */
    abstract val state: State
    abstract val info: Info?
    abstract val speed: Float
    abstract fun setDisplay(display: SurfaceHolder)
    abstract fun setDataSource(source: DataSource)

    abstract fun start()
    abstract fun pause()
    abstract fun stop()
    abstract fun seekTo(position: Long)
    abstract fun setSpeed(speed: Float)

    abstract fun release()
}
