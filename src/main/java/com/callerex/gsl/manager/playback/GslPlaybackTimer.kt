/*
 * Replays a recorded session on a 100 ms clock. Playback info, messages and scenes load on an IO
 * thread; the playback is then filled and three timeline processors are built: media intervals,
 * message events and scene events. start() runs a Timer whose ticks are posted to the main thread
 * and call correct(), which advances current and moves each processor to the main media's absolute
 * position, while seek() only repositions them. Most state-changing calls re-post themselves to
 * the main looper and need the module initialized and a main media set. Signal handlers registered
 * by type receive messages replayed from the message timeline or passed to mockSignalMessage.
 */
package com.callerex.gsl.manager.playback

import android.os.Looper
import android.util.Log

import com.callerex.gsl.GslSDK
import com.callerex.gsl.api.API
import com.callerex.gsl.common.AGslModule
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.common.express.GslBuriedPointExpress
import com.callerex.gsl.common.util.doOnLifecycle
import com.callerex.gsl.common.util.mainHandler
import com.callerex.gsl.common.util.parse
import com.callerex.gsl.manager.im.GslImSignalMessageType
import com.callerex.gsl.manager.im.IGslImMessageHandler
import com.callerex.gsl.manager.im.message.GslImTextMessage
import com.callerex.gsl.manager.playback.beans.GslPlaybackInfoBean
import com.callerex.gsl.manager.playback.beans.GslPlaybackMessageBean
import com.callerex.gsl.manager.playback.beans.GslPlaybackSceneBean
import com.callerex.gsl.manager.signal.GslSignalMessage
import com.callerex.gsl.manager.signal.IGslSignalMessageHandler
import com.callerex.gsl.manager.signal.asIGslSignalMessageHandler
import com.callerex.gsl.utils.flagHas
import com.callerex.gsl.utils.orderListMerge

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.Timer

import kotlin.concurrent.timerTask

import okhttp3.HttpUrl

/**
 * A single shared instance holds all timeline state, so every caller sees the same clock,
 * processors and handler maps.
 */
object GslPlaybackTimer : AGslModule<IGslPlaybackTimerEventHandler>("回放时间轴管理器", IGslPlaybackTimerEventHandler::class), IGslPlaybackTimer {

    /**
     * Used both as the Timer period and as the step added to current per tick, so ten ticks move
     * current by 1000 ms however late the main thread runs them.
     */
    private const val TIMER_PERIOD = 100L

    /**
     * 行为埋点
     */
    private val behavior: GslBuriedPointExpress by NonNullRes { GslBuriedPointExpress("playbackTimer") }

    /**
     * 回放资源
     */
    internal var res: PlaybackRes? by NullableRes()

    /**
     * Its startTime offsets every processor position and its duration ends looping playback; while
     * it is null, correct, seek, start, stop and suspend do nothing.
     */
    internal var playbackMainMedia: IGslPlaybackMedia? by NullableRes()

    /**
     * 回放媒体处理器
     */
    internal var playbackMediaProcessor: TimelineIntervalEventProcessor<IGslPlaybackMedia>? by NullableRes()
        private set

    /**
     * 回放消息处理器
     */
    internal var playbackMessageProcessor: TimelineEventProcessor<String>? by NullableRes()
        private set

    /**
     * 回放场景处理器
     */
    internal var playbackSceneProcessor: TimelineEventProcessor<String>? by NullableRes()
        private set

    /**
     * 计时器
     */
    private var timer: Timer? by NullableRes<Timer> { it.cancel() }

    /**
     * 是否循环播放，用于循环地触发时间轴数据
     */
    internal var looping: Boolean by NonNullRes { false }

    /**
     * 当前时间
     */
    override var current: Long by NonNullRes { 0 }

    /**
     * 主媒体相对位置，即主媒体相对于播放器开始到当前的时间偏移
     */
    internal val mainMediaRelativePosition: Long
        get() = current

    /**
     * 主媒体绝对位置，即主媒体在原始媒体中的时间位置
     */
    internal val mainMediaAbsolutePosition: Long
        get() = mainMediaRelativePosition + (playbackMainMedia?.startTime ?: 0)

    /**
     * 信令消息处理器
     */
    internal val signalMessageHandlers: MutableMap<Int, MutableList<IGslSignalMessageHandler<*>>> by NonNullRes { HashMap() }

    /**
     * IM消息处理器
     */
    private val imMessageHandlers: ProxyInterfaces<IGslImMessageHandler> by NonNullRes { ProxyInterfaces(IGslImMessageHandler::class) }

    /**
     * Stays null until initialization has finished, even when res is already set.
     */
    override val playback: IGslPlayback?
        get() = if (initialized) res?.playback else null

    /**
     * Moves the clock without seek events: media intervals are re-evaluated, and the message and
     * scene processors walk forward, firing every event passed since their last index. For
     * example, with duration 60000, a tick at current 59950 gives position 60050, which is at
     * least the duration, so the timer stops and onEnd fires.
     */
    override fun correct(position: Long) {
        // current and the processors are not synchronized, so every change to them is made on the
        // main looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { correct(position) }
            return
        }

        if (!initialized) {
            notifyException(GslException("${name}未初始化"), null)
            return
        }

        playbackMainMedia?.also { media ->
            current = position

            // 更新媒体轴时间
            playbackMediaProcessor?.seek(mainMediaAbsolutePosition)

            // 更新消息轴时间
            playbackMessageProcessor?.walk(mainMediaAbsolutePosition)

            // 更新场景轴时间
            playbackSceneProcessor?.walk(mainMediaAbsolutePosition)

            // Because looping is cleared here, onEnd fires once; a correct() past the end while
            // stopped ends nothing.
            if (looping && position >= media.duration) {
                looping = false

                stopTimer()

                eventer.onEnd()
            }
        }
    }

    /**
     * Unlike the playback controls, this does not switch to the main thread.
     */
    override fun registerImMessageHandler(handler: IGslImMessageHandler) {
        imMessageHandlers.registerInterface(handler)
    }

    /**
     * Each message's data is parsed by every handler registered for its type and then delivered,
     * as if it had been received. A handler that throws is reported, and the remaining handlers
     * still run.
     */
    override fun IGslPlaybackTimer.mockSignalMessage(messages: List<GslSignalMessage<*>>) {
        messages.forEach {
            signalMessageHandlers[it.type]?.forEach { handler ->
                try {
                    @Suppress("UNCHECKED_CAST")
                    val typedHandler = handler as IGslSignalMessageHandler<GslSignalMessage<Any>>
                    typedHandler.onMessage(typedHandler.parseMessage(it.data()))
                } catch (e: Exception) {
                    notifyException(e.asGslException("模拟信令消息时发生异常"))
                }
            }
        }
    }

    /**
     * Appends without checking for duplicates, so a handler registered twice gets each message
     * twice.
     */
    override fun registerSignalMessageHandler(type: Int, handler: IGslSignalMessageHandler<*>) {
        signalMessageHandlers.getOrPut(type) { ArrayList() }.add(handler)
    }

    /**
     * Stops the timer so no tick runs mid-seek. Message and scene indices move to the first event
     * after the position without firing anything: with events at 1000, 2000 and 3000, a seek to
     * 2500 leaves index 2, so the next walk can fire only 3000. Media enter and exit callbacks do
     * fire, and the timer restarts only if playback was running.
     */
    override fun seek(position: Long) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { seek(position) }
            return
        }

        if (!initialized) {
            notifyException(GslException("${name}未初始化"), null)
            return
        }

        playbackMainMedia?.also {
            stopTimer()

            eventer.onSeeking()

            current = position

            playbackMessageProcessor?.seek(mainMediaAbsolutePosition)

            playbackSceneProcessor?.seek(mainMediaAbsolutePosition)

            // 同步所有媒体的时间轴
            playbackMediaProcessor?.seek(mainMediaAbsolutePosition)

            eventer.onSeeked()

            if (looping) {
                startTimer()
            }
        }
    }

    /**
     * The behavior point is posted before the thread check. Off the main thread, the initialized
     * check runs later, inside the posted block.
     */
    override fun setMainMedia(media: IGslPlaybackMedia) {
        behavior.post("setMainMedia")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post {
                if (initialized) {
                    playbackMainMedia = media
                } else {
                    notifyException(GslException("${name}未初始化"), null)
                }
            }
            return
        }

        if (!initialized) {
            notifyException(GslException("${name}未初始化"), null)
            return
        }

        this.playbackMainMedia = media
    }

    /**
     * Same as the merging overload with no merged playbacks.
     */
    override fun setPlayback(playback: IGslPlayback, callback: GslCallback?) {
        setPlayback(playback, Collections.emptyList(), callback)
    }

    override fun setPlayback(playback: IGslPlayback, merge: List<GslPlaybackMerge>, callback: GslCallback?) {
        behavior.post("setPlayback")

        // 先回收当前资源，再以新的回放资源重新初始化
        fun recyclePlayback() {
            // The new PlaybackRes is built only inside recycle's callback. The previous playback
            // is reported alongside the new one before initialize runs with the caller's callback.
            recycle(GslCallback.onFinally {
                val history = res
                res = PlaybackRes(playback, merge.map { MergePlaybackRes(it.mergeType, it.playback) })
                eventer.onPlaybackChanged(history?.playback, playback)
                initialize(callback)
            })
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { recyclePlayback() }
            return
        }

        recyclePlayback()
    }

    /**
     * Calling this twice restarts the timer, because startTimer stops it first, and fires onStart
     * again.
     */
    override fun start() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { start() }
            return
        }

        if (!initialized) {
            notifyException(GslException("${name}未初始化"), null)
            return
        }

        playbackMainMedia?.also {
            looping = true

            startTimer()

            eventer.onStart()
        }
    }

    /**
     * Does not reset current, so a later start resumes from the stopped position; suspend differs
     * only in the event it fires, which carries current.
     */
    override fun stop() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { stop() }
            return
        }

        if (!initialized) {
            notifyException(GslException("${name}未初始化"), null)
            return
        }

        playbackMainMedia?.also {
            looping = false

            stopTimer()

            eventer.onStop()
        }
    }

    override fun unregisterImMessageHandler(handler: IGslImMessageHandler) {
        imMessageHandlers.unregisterInterface(handler)
    }

    override fun unregisterSignalMessageHandler(type: Int, handler: IGslSignalMessageHandler<*>) {
        signalMessageHandlers[type]?.remove(handler)
    }

    override fun suspend() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { suspend() }
            return
        }

        if (!initialized) {
            notifyException(GslException("${name}未初始化"), null)
            return
        }

        playbackMainMedia?.also {
            looping = false

            stopTimer()

            eventer.onSuspend(current)
        }
    }

    /**
     * Loading runs on the IO scheduler, and the steps after observeOn run on the main thread in
     * order: fill, processors, IM handler registration. onWaiting and onLoaded are wired as
     * lifecycle callbacks, and the third handler rethrows any failure as a GslException carrying
     * the load-failure message. Without res, the result is an immediate error.
     */
    override fun initialize(): Completable = res?.let { res ->
        Completable.complete()
            // 在 IO 线程加载回放信息、消息与场景
            .doOnComplete(Action {
                // Reading these lazy values starts their blocking network loads here, so the
                // main-thread steps get cached values; messages and scenes each read src first.
                res.src
                res.messages
                res.scenes
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(initFillPlayback(res))
            .andThen(initProcessor(res))
            .andThen(initRegisterIMHandler())
            .let {
                it.doOnLifecycle({ eventer.onWaiting() }, { eventer.onLoaded() }, { throw it.asGslException("载入回放数据失败") })
            }
    } ?: Completable.error(GslException("未设置回放资源"))

    /**
     * fill casts to GslPlayback, so any other IGslPlayback implementation makes this step fail.
     */
    private fun initFillPlayback(res: PlaybackRes): CompletableSource = Completable.fromRunnable {
        res.playback.fill(res.src, res.messages)
    }

    /**
     * Rebuilds medias from src and messages from the stored records ("type|json"). Null content, a
     * missing bar, a non-numeric type or unparsable JSON drop the message.
     */
    private fun IGslPlayback.fill(src: GslPlaybackInfoBean, messages: List<GslPlaybackMessageBean>) {
        // The list index becomes each media's index; a missing media list leaves no medias.
        val playback = this as GslPlayback
        playback.medias = src.mediaList?.mapIndexed { index, mediaBean ->
            GslPlaybackMedia(index, playback.roomId, mediaBean)
        } ?: emptyList()

        playback.messages = messages.mapNotNull { bean ->
            IGslSignalMessageHandler.handle(bean.content) { type, json ->
                json.parse(JsonBodySignalMessage::class).also { socketMessage ->
                    // 消息类型
                    socketMessage.type = type
                    // 未设置发送/接收时间时使用记录时间
                    if (socketMessage.sendTime == 0L) {
                        socketMessage.sendTime = bean.time
                    }
                    if (socketMessage.receiveTime == 0L) {
                        socketMessage.receiveTime = bean.time
                    }
                }
            }
        }
    }

    /**
     * A media entering its interval raises onMediaAdd, and leaving it raises onMediaRemove.
     */
    internal fun initMediaProcessor(list: List<TimelineIntervalEventProcessor.Data<IGslPlaybackMedia>>) {
        playbackMediaProcessor = TimelineIntervalEventProcessor(
            list,
            { eventer.onMediaAdd(it) },
            { eventer.onMediaRemove(it) }
        )
    }

    /**
     * Each event string goes through IGslSignalMessageHandler.handles with the handlers registered
     * for its type. Only GslException is reported here; other exceptions leave the processor call.
     */
    internal fun initMessageProcessor(list: List<TimelineEventProcessor.Data<String>>) {
        // 消息数据：类型|内容，分发给该类型的所有信令处理器
        playbackMessageProcessor = TimelineEventProcessor(list) { message, _ ->
            try {
                IGslSignalMessageHandler.handles(message) { signalMessageHandlers[it] }
            } catch (e: GslException) {
                notifyException(e)
            }
        }
    }

    internal fun initSceneProcessor(list: List<TimelineEventProcessor.Data<String>>) {
        // Only the last scene of a walk counts, and a repeated scene raises no event.
        var history: String? = null
        // history lives in this closure, so it starts as null again each time the processor is
        // rebuilt. A walk that passes scenes A and B fires only B, and a later walk that lands on
        // another B fires nothing.
        playbackSceneProcessor = TimelineEventProcessor(list) { scene, last ->
            if (last && scene != history) {
                eventer.onSceneChanged(scene)
                history = scene
            }
        }
    }

    /**
     * Forwards IM text messages found in the signal stream to the imMessageHandlers proxy.
     */
    internal fun onReceiveSignalTextMessage(message: GslImTextMessage) {
        imMessageHandlers.caller.onImTextMessage(message)
    }

    /**
     * Runs the same checks as the public controls: main looper, initialized, main media. A missing
     * main media goes to the callback's onFailure and is not passed to notifyException.
     */
    private fun operable(callback: GslCallback? = null, function: () -> Unit) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { operable(callback, function) }
            return
        }

        if (!initialized) {
            notifyException(GslException("${name}未初始化"), callback)
            return
        }

        if (playbackMainMedia == null) {
            callback?.onFailure(GslException("未设置主媒体资源"))
            return
        }

        function()
    }

    private fun initProcessor(res: PlaybackRes): CompletableSource = Completable.fromRunnable {
        // medias are filled by initFillPlayback before this runs
        initMediaProcessor(res.playback.medias.map { TimelineIntervalEventProcessor.Data(it.startTime, it.endTime, it) })
        // Entries with null content are dropped. Walk expects ascending times; messages are merged
        // by time, and scenes keep the order in which they were loaded.
        initSceneProcessor(res.scenes.mapNotNull { bean -> bean.content?.let { TimelineEventProcessor.Data(bean.time, it) } })
        initMessageProcessor(res.messages.mapNotNull { bean -> bean.content?.let { TimelineEventProcessor.Data(bean.time, it) } })
    }

    /**
     * Registers the IM text handler through the same type map that replayed messages use, so IM
     * text signals reach onReceiveSignalTextMessage.
     */
    private fun initRegisterIMHandler(): CompletableSource = Completable.fromRunnable {
        registerSignalMessageHandler(
            GslImSignalMessageType.TEXT_MESSAGE,
            ::onReceiveSignalTextMessage.asIGslSignalMessageHandler()
        )
    }

    /**
     * Stopping first keeps at most one Timer active. With delay 0, the first tick comes at once,
     * so starting at 0 puts current at 100 after that tick.
     */
    internal fun startTimer() {
        stopTimer()

        // 按固定周期推进当前时间
        timer = Timer().apply {
            schedule(timerTask {
                // current is read on the main thread when the tick runs there, so a tick still
                // queued behind a seek moves on from the new position, not back to the old one.
                mainHandler.post {
                    // onTimer reports positions after the tick has been applied, and still fires
                    // on the tick that ended playback.
                    correct(current + TIMER_PERIOD)
                    eventer.onTimer(mainMediaRelativePosition, mainMediaAbsolutePosition)
                }
            }, 0, TIMER_PERIOD)
        }
    }

    /**
     * Cancel stops future Timer tasks, but ticks already posted to mainHandler still run and call
     * correct.
     */
    internal fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Each entry keeps its own enter flag, and seek compares the position with every inclusive
     * range. For an entry spanning 1000 to 5000, a position of 3000 enters it, 5000 keeps it
     * entered, and 5001 exits it; any jump, backwards or forwards, works.
     */
    internal open class TimelineIntervalEventProcessor<T>(
        private val data: List<Data<T>>,
        private val enter: (T) -> Unit,
        private val exit: (T) -> Unit
    ) {
        fun seek(position: Long) {
            data.forEach {
                if (it.enter) {
                    if (position < it.start || position > it.end) {
                        it.enter = false
                        exit(it.data)
                    }
                } else {
                    if (position >= it.start && position <= it.end) {
                        enter(it.data)
                        it.enter = true
                    }
                }
            }
        }

        /**
         * enter is true between an enter callback and its matching exit.
         */
        class Data<T>(val start: Long, val end: Long, val data: T, var enter: Boolean = false)
    }

    /**
     * index points at the next event not yet fired; walk relies on the data being in ascending
     * time order.
     */
    internal open class TimelineEventProcessor<T>(
        private val data: List<Data<T>>,
        private val processor: (T, Boolean) -> Unit
    ) {

        private var index = 0

        /**
         * After the scan, index is one past the last entry whose time is at or before the
         * position, so no event fires. The debug log shows index as it stood before that entry's
         * update.
         */
        fun seek(position: Long) {
            index = 0
            data.forEachIndexed { i, it ->
                if (position >= it.time) {
                    if (GslSDK.debug) {
                        Log.d("GSL_LOG", "${Thread.currentThread()} : seek data to index: $index")
                    }
                    index = i + 1
                } else {
                    if (GslSDK.debug) {
                        Log.d("GSL_LOG", "${Thread.currentThread()} : pass data by index: $index,$position,${it.time}")
                    }
                }
            }
        }

        /**
         * Fires every pending event whose time has been reached, in order: each gets false except
         * the last, which gets true. With index 0 and times 100, 200 and 300, walk(250) fires the
         * first with false and the second with true, leaving index at 2; if no event is due,
         * nothing fires.
         */
        fun walk(position: Long) {
            var currentData: T? = null
            while (index < data.size && position >= data[index].time) {
                currentData?.also { processor(it, false) }
                if (GslSDK.debug) {
                    Log.d("GSL_LOG", "${Thread.currentThread()} : invoke data by index: $index")
                }
                currentData = data[index].data
                index++
            }
            currentData?.also { processor(it, true) }
        }

        class Data<T>(val time: Long, val data: T)

    }

    /**
     * A merged playback with no merges of its own; bit 1 of mergeType selects its messages for
     * merging.
     */
    internal class MergePlaybackRes(
        val mergeType: Int,
        playback: IGslPlayback
    ) : PlaybackRes(playback, Collections.emptyList()) {
    }

    /**
     * Each value is loaded once per instance on first access with a blocking call, so the first
     * reads must be off the main thread. A Kotlin lazy whose initializer throws tries again on the
     * next access.
     */
    internal open class PlaybackRes(
        val playback: IGslPlayback,
        private val merges: List<MergePlaybackRes>
    ) {

        val src: GslPlaybackInfoBean by lazy {
            try {
                // The info is fetched from the playback's info URL.
                API.create(IGslPlaybackAPI::class).getPlaybackInfo(playback.info.url).blockingGet()
            } catch (e: Exception) {
                throw e.asGslException(-1060201, "获取回放数据失败")
            }
        }

        val messages: List<GslPlaybackMessageBean> by lazy {
            try {
                // Without a message file path, the list is empty. Otherwise the loaded messages
                // are merged by time with those of every merged playback that has flag 1, and each
                // of those loads its own info and messages on demand.
                src.message?.filePath?.getAbsolutePath(playback.info.url)?.let { url ->
                    API.create(IGslPlaybackAPI::class).getPlaybackMessage(url).blockingGet().let { source ->
                        merges.filter { it.mergeType.flagHas(1) }.fold(LinkedList(source)) { acc, merge ->
                            orderListMerge(acc, merge.messages) { first, second -> compareValues(first.time, second.time) }
                        }
                    }
                } ?: Collections.emptyList()
            } catch (e: Exception) {
                throw e.asGslException(-1060202, "获取回放消息失败")
            }
        }

        val scenes: List<GslPlaybackSceneBean> by lazy {
            try {
                // A null result, such as a missing scene file path, becomes an empty list outside
                // the try.
                src.sceneRecord?.filePath?.getAbsolutePath(playback.info.url)?.let { url ->
                    API.create(IGslPlaybackAPI::class).getPlaybackScene(url).blockingGet()
                }
            } catch (e: Exception) {
                throw e.asGslException(-1060203, "获取场景信息失败")
            } ?: Collections.emptyList()
        }

        /**
         * Keeps only the scheme, host and port of the base URL and appends this path, dropping the
         * base path and query. The port is always written, for example 443 for https with no
         * explicit port. An unparsable base URL throws, and callers wrap that in their
         * GslException.
         */
        private fun String.getAbsolutePath(baseUrl: String): String {
            val url = HttpUrl.get(baseUrl)
            return "${url.scheme()}://${url.host()}:${url.port()}/$this"
        }

    }

    /**
     * Uses a String body so the replayed JSON can be parsed into it directly.
     */
    internal class JsonBodySignalMessage : GslSignalMessage<String>()

}
