/*
 * Plays a time-ordered list of media items back to back on one ExoPlayer and maps between two time
 * axes: absolute time, which is an item's startTime plus its playback position, and relative
 * position across the concatenated durations. Play, pause, seek, speed, prepare and recycle
 * cascade to child players. On each rendered frame the parent feeds its absolute time into every
 * child's absoluteSync, which seeks or shifts the child's rate to keep step. ExoPlayer plays only
 * while the user, aggregate-ready and media-present flags all hold. Call prepare() before playback
 * and recycle() when done.
 */
package com.callerex.gsl.saas.playback

import android.net.Uri
import android.os.Looper
import android.text.format.DateFormat
import android.view.TextureView
import android.widget.TextView
import com.callerex.gsl.common.util.mainHandler
import com.callerex.gsl.manager.playback.IGslPlaybackMedia
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoFrameMetadataListener
import com.google.android.exoplayer2.video.VideoListener
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * Times, positions and durations here are milliseconds, as the implementation passes them straight
 * to and from ExoPlayer.
 */
interface IGslSaasPlaybackPlayer {

    /**
     * The current item's startTime plus its position, or 0 when no item covers the current time.
     * The debug overlay formats it as a time of day, so it is read as milliseconds since the
     * epoch.
     */
    val absolute: Long
    /**
     * Relative position plus the milliseconds already buffered ahead of it.
     */
    val buffered: Int
    /**
     * Sum of all item durations, truncated to Int.
     */
    val duration: Int
    val media: IGslPlaybackMedia?
    val mediaCount: Int
    /**
     * Index reads -1, and duration and position read 0, while no item covers the last requested
     * absolute time.
     */
    val mediaDuration: Int
    val mediaIndex: Int
    val mediaPosition: Int
    /**
     * Position on the relative axis: the durations of all earlier items plus the offset within the
     * current one.
     */
    val position: Int
    /**
     * User-set rate, which is multiplied by an internal sync factor before it reaches ExoPlayer.
     */
    var speed: Float
    val state: State
    var volume: Float

    /**
     * A time that falls between items stops playback until a later seek or sync lands inside an
     * item.
     */
    fun absoluteSeek(timeMs: Long)
    /**
     * Meant to be called repeatedly with another player's absolute time so this player follows it.
     */
    fun absoluteSync(timeMs: Long)
    fun addChildPlayer(player: IGslSaasPlaybackPlayer)
    fun pause()
    fun prepare()
    fun recycle()
    /**
     * Takes a position on the relative axis and converts it to absolute time.
     */
    fun relativeSeek(timeMs: Int)
    fun removeChildPlayer(player: IGslSaasPlaybackPlayer)
    fun setOnBufferedChangeListener(listener: ((Int) -> Unit)?)
    fun setOnErrorListener(listener: ((Exception) -> Unit)?)
    fun setOnMediaChangeListener(listener: ((Int, IGslPlaybackMedia) -> Unit)?)
    fun setOnPositionChangeListener(listener: ((Int) -> Unit)?)
    fun setOnPreparedListener(listener: (() -> Unit)?)
    fun setOnStateChangeListener(listener: ((State) -> Unit)?)
    fun start()

    /**
     * Backed by one SimpleExoPlayer rendering into display. When debug is not null, a timer
     * refreshes that view with playback diagnostics every 100 ms.
     */
    class GslSaasPlaybackPlayerImpl internal constructor(
        cMedias: List<IGslPlaybackMedia>,
        private val display: TextureView,
        private val debug: TextView?,
    ) : IGslSaasPlaybackPlayer {

        private companion object {
            /**
             * Drift in ms above which absoluteSync seeks instead of changing speed.
             */
            private const val SYNC_THRESHOLD_SEEK = 2000
            /**
             * Drift in ms below which absoluteSync treats the player as in step and restores rate
             * 1.
             */
            private const val SYNC_THRESHOLD_IGNORE = 100
        }

        // Playback runs only while every flag is set.
        internal class PlayFlags {

            companion object {
                const val USER = 0
                const val SYNC_STATE = 1
                const val MEDIA_EXIST = 2
            }

            /**
             * USER starts false, so nothing plays until start(); SYNC_STATE and MEDIA_EXIST start
             * true.
             */
            val flags = booleanArrayOf(false, true, true)

            /**
             * An out-of-range index reads as false instead of throwing.
             */
            operator fun get(index: Int): Boolean {
                return if (index in flags.indices) flags[index] else false
            }

            fun getPlay(): Boolean {
                for (flag in flags) if (!flag) {
                    return false
                }
                return true
            }
        }

        // Sorted by startTime so that window indexes of the concatenated source, mediaPreDurations
        // and the absolute-time searches all share one order.
        internal val medias = cMedias.sortedBy {
            it.startTime
        }
        internal val player = ExoPlayerFactory.newSimpleInstance(display.context)

        // Last state passed to onStateChangeListener, kept so that repeats are dropped.
        private var callbackState = IGslSaasPlaybackPlayer.State.IDLE
        override val duration = medias.map {
            it.duration
        }.sum().toInt()
        // Prefix sums of item durations: entry i totals the items before i, and entry 0 is 0.
        // Durations 3000 and 5000 give [0, 3000, 8000].
        private val mediaPreDurations = LongArray(medias.size + 1).apply {
            for (i in 1..medias.size) {
                set(i, get(i - 1) + medias[i - 1].duration)
            }
        }
        // The ExoPlayer rate is speed × syncSpeed, so speed 2 while catching up at 1.2 plays at
        // 2.4. Children receive only the user speed and keep their own sync factor.
        override var speed: Float = 1f
            set(value) {
                if (field != value) {
                    player.setPlaybackParameters(PlaybackParameters(value * syncSpeed))
                    children?.forEach { it.speed = value }
                    field = value
                }
            }

        // Label of the latest absoluteSync branch, read only by the debug overlay.
        internal var syncState = "无"
        // Factor chosen by absoluteSync: 1, 1.2 or 0.8.
        private var syncSpeed = 1f

        // Stays null until the first addChildPlayer.
        internal var children: MutableList<IGslSaasPlaybackPlayer>? = null

        // Countdown for onPrepared: one for this player's first frame plus one per child, set by
        // prepare().
        private var unprepared = 0
        private var firstFrameCounted = false
        private val playFlags = PlayFlags()
        // Created only when a debug view is given.
        private var timer: Timer? = null

        private var onErrorListener: ((Exception) -> Unit)? = null
        private var onPreparedListener: (() -> Unit)? = null
        private var onStateChangeListener: ((IGslSaasPlaybackPlayer.State) -> Unit)? = null
        internal var onPositionListener: ((Int) -> Unit)? = null
        internal var onBufferedListener: ((Int) -> Unit)? = null
        internal var onMediaChangeListener: ((Int, IGslPlaybackMedia) -> Unit)? = null

        // Non-network URIs go through the default factory. Network URIs go through an HTTP factory
        // with 8000 ms connect and read timeouts that allows cross-protocol redirects.
        private val exoDataSourceFactory = run {
            val context = display.context
            val userAgent = Util.getUserAgent(context, context.packageName)
            val httpDataSourceFactory =
                DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true)
            DefaultDataSourceFactory(context, httpDataSourceFactory)
        }

        // Changes only the sync factor and reapplies the combined rate; children are not touched.
        private fun setSyncSpeed(value: Float) {
            if (syncSpeed != value) {
                player.setPlaybackParameters(PlaybackParameters(speed * value))
                syncSpeed = value
            }
        }

        // Writes one flag and makes playWhenReady match the AND of all flags. It then starts or
        // pauses every child to match that result, so a paused or stalled parent also holds its
        // children.
        internal fun set(
            playFlags: PlayFlags,
            index: Int,
            value: Boolean,
        ) {
            playFlags.flags[index] = value
            if (player.getPlayWhenReady() != playFlags.getPlay()) {
                player.setPlayWhenReady(playFlags.getPlay())
            }
            children?.forEach {
                if (playFlags.getPlay()) {
                    it.start()
                } else {
                    it.pause()
                }
            }
        }

        init {
            player.addVideoListener(object : VideoListener {
                override fun onRenderedFirstFrame() {
                    // Counts toward the prepared countdown that prepare() sets up, once per prepare.
                    if (!firstFrameCounted) {
                        firstFrameCounted = true
                        notifyOnPrepared()
                    }
                }

                override fun onVideoSizeChanged(
                    width: Int,
                    height: Int,
                    rotation: Int,
                    pixelRatio: Float,
                ) {
                    // Resizes the TextureView to the video's pixel size; this is skipped while the
                    // view has no layout params.
                    display.layoutParams?.apply {
                        this.width = width
                        this.height = height
                        display.requestLayout()
                    }
                }
            })
            // Runs once per frame about to be rendered, so position, buffered and child sync
            // updates are frame-driven, not timed.
            player.setVideoFrameMetadataListener(object : VideoFrameMetadataListener {
                override fun onVideoFrameAboutToBeRendered(
                    presentationTimeUs: Long,
                    releaseTimeNs: Long,
                    format: Format?,
                ) {
                    // The callback may arrive off the main thread; listeners and children are then
                    // reached through mainHandler so that they run on the main thread.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        mainHandler.post(object : Runnable {
                            override fun run() {
                                onPositionListener?.invoke(position)
                                onBufferedListener?.invoke(buffered)
                                children?.forEach {
                                    it.absoluteSync(absolute)
                                }
                            }
                        })
                    } else {
                        onPositionListener?.invoke(position)
                        onBufferedListener?.invoke(buffered)
                        children?.forEach {
                            it.absoluteSync(absolute)
                        }
                    }
                }
            })
            player.addListener(object : Player.EventListener {
                override fun onPlayerError(error: ExoPlaybackException) {
                    notifyOnError(error)
                }

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int,
                ) {
                    // Recomputes the aggregate state on every ExoPlayer state or playWhenReady
                    // change.
                    notifyOnPlayerStateChanged()
                }

                override fun onTracksChanged(
                    trackGroups: TrackGroupArray,
                    trackSelections: TrackSelectionArray,
                ) {
                    // Reports the window index together with the sorted item at that index
                    // whenever the track set changes.
                    onMediaChangeListener?.invoke(player.getCurrentWindowIndex(), medias[player.getCurrentWindowIndex()])
                }
            })
            player.setVideoTextureView(display)

            if (debug != null) {
                timer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            // A TimerTask runs on the timer's own thread, so the TextView update
                            // is posted to the main thread.
                            if (Looper.getMainLooper() != Looper.myLooper()) {
                                mainHandler.post(object : Runnable {
                                    override fun run() {
                                        debug?.text = """
                                            |媒体编号:${mediaIndex + 1}/$mediaCount
                                            |媒体进度:$mediaPosition/$mediaDuration
                                            |绝对时间:${
                                            DateFormat.format("HH:mm:ss", absolute)
                                        }
                                            |缓冲长度:${player.getTotalBufferedDuration()}
                                            |数据状态:${player.getPlaybackState()}
                                            |播放状态:${player.getPlayWhenReady()}
                                            |同步状态:$syncState
                                            |""".trimMargin().trim()
                                    }
                                })
                            } else {
                                debug?.text = """
                                    |媒体编号:${mediaIndex + 1}/$mediaCount
                                    |媒体进度:$mediaPosition/$mediaDuration
                                    |绝对时间:${
                                    DateFormat.format("HH:mm:ss", absolute)
                                }
                                    |缓冲长度:${player.getTotalBufferedDuration()}
                                    |数据状态:${player.getPlaybackState()}
                                    |播放状态:${player.getPlayWhenReady()}
                                    |同步状态:$syncState
                                    |""".trimMargin().trim()
                            }
                        }
                    }, 0, 100)
                }
            }
        }

        private fun notifyOnError(error: Exception) {
            onErrorListener?.invoke(error)
        }

        // Also runs when any child's state changes. SYNC_STATE follows the aggregate state, so one
        // idle or buffering child pauses this player and, through set, all children until
        // everything is READY again.
        internal fun notifyOnPlayerStateChanged() {
            set(playFlags, PlayFlags.SYNC_STATE, this.state == IGslSaasPlaybackPlayer.State.READY)
            setCallbackState(this.state)
        }

        internal fun notifyOnPrepared() {
            // Fires once, only when the count reaches exactly zero. Later first-frame renders of
            // this player are not counted until the next prepare().
            if (--unprepared == 0) {
                onPreparedListener?.invoke()
            }
        }

        private fun setCallbackState(state: IGslSaasPlaybackPlayer.State) {
            if (state != callbackState) {
                callbackState = state
                onStateChangeListener?.invoke(state)
            }
        }

        // HLS is used only when the URL ends exactly with ".m3u8"; every other URL goes through
        // the extractor-based progressive source.
        private fun asMediaSource(media: IGslPlaybackMedia): MediaSource {
            return if (media.playUrl.endsWith(".m3u8")) {
                asHLSMediaSource(media)
            } else {
                asDefaultMediaSource(media)
            }
        }

        private fun asDefaultMediaSource(media: IGslPlaybackMedia): MediaSource {
            return ExtractorMediaSource.Factory(exoDataSourceFactory)
                .createMediaSource(Uri.parse(media.playUrl))
        }

        private fun asHLSMediaSource(media: IGslPlaybackMedia): MediaSource {
            return HlsMediaSource.Factory(exoDataSourceFactory)
                .createMediaSource(Uri.parse(media.playUrl))
        }

        // While MEDIA_EXIST is false, mediaIndex is -1, getOrNull gives null and the result is 0 +
        // 0.
        override val absolute: Long
            get() {
                val media = medias.getOrNull(mediaIndex)
                return (media?.startTime ?: 0L) + mediaPosition
            }

        // Picks the first item whose inclusive [startTime, endTime] range holds timeMs and seeks
        // to the offset inside it: an item from 10000 to 20000 turns 12500 into window 0, offset
        // 2500. With no match nothing is sought and MEDIA_EXIST goes false, which halts playback.
        // Children receive the same absolute time.
        override fun absoluteSeek(timeMs: Long) {
            var index = medias.indexOfFirst {
                timeMs >= it.startTime && timeMs <= it.endTime
            }
            var exist = false
            if ((index in medias.indices)) {
                player.seekTo(index, timeMs - medias[index].startTime)
                exist = true
            }
            set(playFlags, PlayFlags.MEDIA_EXIST, exist)
            children?.forEach {
                it.absoluteSeek(timeMs)
            }
        }

        // Keeps this player in step with the given absolute time by seeking or adjusting speed.
        override fun absoluteSync(timeMs: Long) {
            // Uses the same inclusive search as absoluteSeek.
            var index = medias.indexOfFirst {
                timeMs >= it.startTime && timeMs <= it.endTime
            }
            if ((index in medias.indices)) {
                val target = timeMs - medias[index].startTime
                // After a gap the position is stale, so this branch always seeks. It must come
                // before the mediaIndex comparison, because mediaIndex reads -1 while the flag is
                // false.
                if (!playFlags[PlayFlags.MEDIA_EXIST]) {
                    player.seekTo(index, target)
                    syncState = "重载数据"
                    setSyncSpeed(1f)
                } else if (mediaIndex != index) {
                    player.seekTo(index, target)
                    syncState = "跳转同步窗口"
                    setSyncSpeed(1f)
                } else if ((abs(target - mediaPosition) < SYNC_THRESHOLD_IGNORE)) {
                    syncState = "恢复正常"
                    setSyncSpeed(1f)
                } else if ((abs(target - mediaPosition) > SYNC_THRESHOLD_SEEK)) {
                    player.seekTo(index, target)
                    syncState = "跳转同步时间"
                    setSyncSpeed(1f)
                } else if (mediaPosition < target) {
                    syncState = "加速追帧"
                    setSyncSpeed(1.2f)
                } else if (mediaPosition > target) {
                    syncState = "减速追帧"
                    setSyncSpeed(0.8f)
                }
                set(playFlags, PlayFlags.MEDIA_EXIST, true)
            } else {
                set(playFlags, PlayFlags.MEDIA_EXIST, false)
                // With no item at timeMs, playback halts and the sync factor resets.
                syncState = "等待数据"
                setSyncSpeed(1f)
            }
        }

        // Overwrites the child's state and error listeners, so its state changes re-evaluate this
        // player's aggregate state and its errors reach this player's error listener. The child is
        // not prepared or seeked here.
        override fun addChildPlayer(player: IGslSaasPlaybackPlayer) {
            if (children == null) {
                children = mutableListOf()
            }
            player.setOnStateChangeListener {
                notifyOnPlayerStateChanged()
            }
            player.setOnErrorListener {
                notifyOnError(it)
            }
            children?.add(player)
        }

        override val buffered: Int
            get() = position + player.getTotalBufferedDuration().toInt()

        override val media: IGslPlaybackMedia?
            get() = medias.getOrNull(mediaIndex)

        // Window count of the prepared timeline, which is 0 before prepare().
        override val mediaCount: Int
            get() = player.getCurrentTimeline().getWindowCount()

        override val mediaDuration: Int
            get() = if (playFlags[PlayFlags.MEDIA_EXIST]) {
                player.getDuration().toInt()
            } else 0

        override val mediaIndex: Int
            get() = if (playFlags[PlayFlags.MEDIA_EXIST]) {
                player.getCurrentWindowIndex()
            } else -1

        override val mediaPosition: Int
            get() = if (playFlags[PlayFlags.MEDIA_EXIST]) {
                player.getCurrentPosition().toInt()
            } else 0

        // Not gated by MEDIA_EXIST. With durations 3000 and 5000, window 1 at 1200 ms gives 3000 +
        // 1200 = 4200.
        override val position: Int
            get() {
                val preDurations = mediaPreDurations
                val mediaIndex = player.getCurrentWindowIndex()
                return ((if ((mediaIndex in preDurations.indices)) {
                    preDurations[mediaIndex]
                } else 0L) + player.getCurrentPosition()).toInt()
            }

        // Checks in priority order. ENDED comes from this player alone. Next is IDLE if this
        // player or any child is idle, then BUFFERING likewise, and otherwise READY; a child that
        // has ended does not hold the parent back.
        override val state: IGslSaasPlaybackPlayer.State
            get() {
                return if (player.getPlaybackState() == Player.STATE_ENDED) {
                    IGslSaasPlaybackPlayer.State.ENDED
                } else if ((player.getPlaybackState() == Player.STATE_IDLE)
                    || (children?.firstOrNull {
                        it.state == IGslSaasPlaybackPlayer.State.IDLE
                    }) != null
                ) {
                    IGslSaasPlaybackPlayer.State.IDLE
                } else if (player.getPlaybackState() == Player.STATE_BUFFERING
                    || (children?.firstOrNull {
                        it.state == IGslSaasPlaybackPlayer.State.BUFFERING
                    }) != null
                ) {
                    IGslSaasPlaybackPlayer.State.BUFFERING
                } else {
                    IGslSaasPlaybackPlayer.State.READY
                }
            }

        override var volume: Float
            get() = player.getVolume()
            set(value) {
                player.setVolume(value)
            }

        // The set call already pauses the children; pausing them directly as well clears their own
        // USER flag.
        override fun pause() {
            set(playFlags, PlayFlags.USER, false)
            children?.forEach {
                it.pause()
            }
        }

        // Each child gets a prepared listener that removes itself and counts down once. With two
        // children the count starts at 3, so onPrepared fires after this player's first frame and
        // both children's prepared callbacks.
        override fun prepare() {
            unprepared = (children?.size ?: 0) + 1
            firstFrameCounted = false
            // Replaces any earlier source with one concatenation of all items, one window per item
            // in sorted order.
            player.prepare(ConcatenatingMediaSource(
                *medias.map {
                    asMediaSource(it)
                }.toTypedArray()
            ))
            children?.forEach {
                it.setOnPreparedListener {
                    it.setOnPreparedListener(null)
                    notifyOnPrepared()
                }
                it.prepare()
            }
        }

        // Cancels the overlay timer and releases ExoPlayer, then does the same for each child
        // recursively. A released ExoPlayer cannot be prepared again.
        override fun recycle() {
            timer?.cancel()
            player.release()
            children?.forEach {
                it.recycle()
            }
        }

        // Finds the first nonzero prefix sum at or above timeMs; entry i means item i-1. With
        // durations 3000 and 5000 and start times 10000 and 50000, 4200 matches entry 2, giving
        // item 1 and absolute time 4200 + 50000 - 3000 = 51200. A boundary value such as 3000
        // lands at the end of item 0.
        override fun relativeSeek(timeMs: Int) {
            var index = mediaPreDurations.indexOfFirst {
                it != 0L && timeMs <= it
            }
            if ((index - 1) in medias.indices) {
                absoluteSeek(timeMs + medias[index - 1].startTime - mediaPreDurations[index - 1])
            } else {
                // A timeMs past the total duration matches no entry. Long.MIN_VALUE falls in no
                // item, so absoluteSeek halts playback and MEDIA_EXIST goes false.
                absoluteSeek(Long.MIN_VALUE)
            }
        }

        // Clears the listeners that prepare() and addChildPlayer() install on the child. The child
        // is not recycled.
        override fun removeChildPlayer(player: IGslSaasPlaybackPlayer) {
            player.setOnPreparedListener(null)
            player.setOnStateChangeListener(null)
            player.setOnErrorListener(null)
            children?.remove(player)
        }

        override fun setOnBufferedChangeListener(listener: ((Int) -> Unit)?) {
            onBufferedListener = listener
        }

        override fun setOnErrorListener(listener: ((Exception) -> Unit)?) {
            onErrorListener = listener
        }

        override fun setOnMediaChangeListener(listener: ((Int, IGslPlaybackMedia) -> Unit)?) {
            onMediaChangeListener = listener
        }

        override fun setOnPositionChangeListener(listener: ((Int) -> Unit)?) {
            onPositionListener = listener
        }

        override fun setOnPreparedListener(listener: (() -> Unit)?) {
            onPreparedListener = listener
        }

        override fun setOnStateChangeListener(listener: ((IGslSaasPlaybackPlayer.State) -> Unit)?) {
            onStateChangeListener = listener
        }

        // set starts the children only when every flag holds. They are then started directly
        // regardless, which sets their own USER flag.
        override fun start() {
            set(playFlags, PlayFlags.USER, true)
            children?.forEach {
                it.start()
            }
        }
    }

    companion object {
        /**
         * The debug TextView is optional; without it no overlay timer runs.
         */
        fun create(
            medias: List<IGslPlaybackMedia>,
            display: TextureView,
            view: TextView? = null,
        ): IGslSaasPlaybackPlayer
                = GslSaasPlaybackPlayerImpl(medias, display, view)
    }

    /**
     * Aggregate states, derived from ExoPlayer's playback state and the states of the children.
     */
    enum class State {
        IDLE, BUFFERING, READY, ENDED
    }
}
