/*
 * Batches Deliverable items through a pluggable Collector cache and hands them to a Worker on a
 * background HandlerThread. Callers use the companion's post, which forwards to a delegate built
 * by Builder. The built instance queues each put onto the courier looper, where a repeating check
 * peeks up to handleThreshold items, delivers them and removes them only after a successful
 * delivery. The check reposts itself every collectCycle milliseconds while it is the current
 * action, and quits the thread when the cache is empty and the last delivery attempt is older than
 * releaseIdle; a later post starts a fresh thread and check.
 */
package com.callerex.gsl.common.express

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.callerex.gsl.GslSDK
import com.callerex.gsl.utils.GslLog

/**
 * 数据快递
 *
 * 接受需要发送快递的数据，按照预设的规则把数据收集起来，并按照预设的批量进行发送
 */
interface GslExpress {

    /**
     * 可运送数据
     *
     * 一些需要分析上报的数据，需要先发送序列化接口，序列转化成string
     */
    interface Deliverable {

        /**
         * 序列化自生
         */
        fun serialize(): String

    }

    /**
     * 收集器
     *
     * 控制数据的缓存，由于缓存设备不一样，所以抽象成收集器接口
     */
    interface Collector {

        /**
         * 存入数据
         */
        fun put(data: Deliverable)

        /**
         * 获取游标
         */
        fun peek(count: Int): List<Deliverable>

        /**
         * 移除游标
         */
        fun remove(data: List<Deliverable>)

        /**
         * 空闲到该大小
         */
        fun freeToSize(size: Int)

    }

    /**
     * 传送带
     *
     * 所有数据都需要发送到传达个工作者进行处理
     */
    interface Worker {

        /**
         * 是否可发送
         */
        fun deliverable() : Boolean

        /**
         * 是否处理成功
         */
        fun deliver(data: List<Deliverable>) : Boolean

    }

    /**
     * 发送数据接口
     */
    fun post(data: Deliverable)

    /**
     * 快递构建器
     */
    class Builder {
        /**
         * 缓存器
         */
        private lateinit var collector: Collector

        /**
         * 收集周期
         *
         * 每隔收集周期检查缓存中的数据，并按照处理阈值发送出去
         */
        private var collectCycle = DEFAULT_COLLECT_CYCLE

        /**
         * 工作者
         */
        private lateinit var worker: Worker

        /**
         * 空闲回收时间
         *
         * 在空闲一段时间后回收线程空间
         */
        private var releaseIdle = DEFAULT_RELEASE_IDLE

        /**
         * 处理阈值
         */
        private var handleThreshold = DEFAULT_HANDLE_THRESHOLD

        /**
         * 空闲至数量
         */
        private var freeToSize = DEFAULT_FREE_TO_SIZE

        /**
         * 设置缓存器
         */
        fun setCollector(value: Collector) : Builder {
            this.collector = value
            return this
        }

        /**
         * 设置工作者
         */
        fun setWorker(value: Worker) : Builder {
            this.worker = value
            return this
        }

        /**
         * 设置收集周期
         */
        fun setCollectCycle(collectCycle: Long) : Builder {
            this.collectCycle = collectCycle
            return this
        }

        /**
         * 设置处理阈值
         */
        fun setHandleThreshold(handleThreshold: Int) : Builder {
            this.handleThreshold = handleThreshold
            return this
        }

        /**
         * 设置空闲回收时间
         */
        fun setReleaseIdle(releaseIdle: Long) : Builder {
            this.releaseIdle = releaseIdle
            return this
        }

        /**
         * 构建，生成数据快递实例
         */
        fun build() : GslExpress {
            // collector and worker are lateinit, so both setters must be called first; otherwise
            // reading them in the implementation's init throws
            // UninitializedPropertyAccessException. Values are copied at construction, so setter
            // calls after build do not affect an already built instance.
            return GslExpressImpl(this)
        }

        /**
         * 设置空闲至数量
         */
        fun setFreeToSize(freeToSize: Int) : Builder {
            this.freeToSize = freeToSize
            return this
        }

        /**
         * 快递实现类
         */
        private class GslExpressImpl(builder: Builder) : GslExpress {
            /**
             * 收集周期
             *
             * 每隔收集周期检查缓存中的数据，并按照处理阈值发送出去
             */
            private val collectCycle: Long
            /**
             * 缓存器
             */
            private val collector: Collector
            /**
             * 空闲回收时间
             *
             * 在空闲一段时间后回收线程空间
             */
            private val releaseIdle: Long
            /**
             * 处理阈值
             */
            private val handleThreshold: Int

            /**
             * 空闲至数量
             */
            private var freeToSize: Int

            /**
             * 工作者
             */
            private val worker: Worker


            init {
                collectCycle = builder.collectCycle
                handleThreshold = builder.handleThreshold
                releaseIdle = builder.releaseIdle
                collector = builder.collector
                worker = builder.worker
                freeToSize = builder.freeToSize
                // The lambda is invoked directly inside notifyExpressThread rather than posted, so
                // this trim to freeToSize runs synchronously on the constructing thread.
                notifyExpressThread {
                    collector.freeToSize(freeToSize)
                }
            }

            /**
             * 快递线程
             */
            private var expressThread: ExpressThread? = null

            /**
             * 快递任务
             */
            private var expressAction: Runnable? = null

            /**
             * 通知快递线程
             */
            private inline fun notifyExpressThread(action: ExpressThread.() -> Unit) {
                // Double-checked creation: the unlocked check skips the monitor on the common
                // path, and the locked check keeps two racing callers from starting two threads. A
                // new thread gets a new check runnable posted at once, so the first delivery pass
                // runs as soon as the looper starts.
                expressThread ?: synchronized(this) {
                    expressThread ?: let {
                        GslLog.d {
                            "$LOG_TAG notifyExpressThread"
                        }
                        val thread = ExpressThread()
                        expressThread = thread
                        thread.start()
                        val runnable = createExpressAction()
                        expressAction = runnable
                        thread.post(runnable)
                    }
                }
                // If a reset clears the thread between creation and this line, the
                // NullPointerException propagates to the caller.
                action(expressThread ?: throw NullPointerException())
            }

            /**
             * 重置快递线程
             *
             * 当线程处于空闲状态，且空闲状态超过允许时间，则会自动回收空间
             */
            private fun restExpressThread() {
                GslLog.d {
                    "$LOG_TAG restExpressThread"
                }
                // Cleared first so the runnable calling this from its own loop does not repost
                // itself in its finally block. Quitting safely still runs messages already due,
                // including pending put calls.
                expressAction = null
                expressThread ?: return
                synchronized(this) {
                    // Checked again inside the lock so two callers cannot quit and clear the same
                    // thread twice; after clearing, the next notifyExpressThread builds a new
                    // thread and check runnable.
                    expressThread ?: return
                    expressThread?.quitSafely()
                    expressThread = null
                }
            }

            /**
             * 创建快递任务
             */
            private fun createExpressAction() = object : Runnable {
                /**
                 * 上次发送时间
                 */
                private var lastDeliverTime = System.currentTimeMillis()

                override fun run() {
                    // idle is measured once per pass from the last delivery attempt (or the
                    // runnable's creation), so the release check uses the gap before this pass,
                    // not time spent inside it.
                    val idle = System.currentTimeMillis() - lastDeliverTime
                    GslLog.d {
                        "$LOG_TAG 例行检测 idle($idle)"
                    }
                    try {
                        var checkIdle = true
                        // When worker.deliverable() is false the loop body never runs, so neither
                        // delivery nor release happens and the finally block just schedules the
                        // next pass.
                        while (worker.deliverable()) {
                            val data = collector.peek(handleThreshold)
                            if (data.isEmpty()) {
                                // 本轮没有处理过数据且空闲超时，回收线程
                                if (checkIdle && idle > releaseIdle) {
                                    // Example with defaults: last attempt 70000 ms ago and an
                                    // empty cache gives 70000 > 60000, so the thread is released;
                                    // at exactly 60000 it is kept because the comparison is
                                    // strict.
                                    restExpressThread()
                                }
                                break
                            }
                            // Once any batch has been peeked in this pass, an empty cache later in
                            // the same pass ends the loop without releasing the thread.
                            checkIdle = false
                            GslLog.d {
                                "$LOG_TAG 准备处理数据, idle($idle), cont(${data.size}), data=$data"
                            }
                            try {
                                if (worker.deliver(data)) {
                                    // Items are removed only after deliver returns true, so a
                                    // failed or throwing batch stays in the collector and is
                                    // peeked again on a later pass.
                                    collector.remove(data)
                                    lastDeliverTime = System.currentTimeMillis()
                                    GslLog.d {
                                        "$LOG_TAG 数据处理成功, idle($idle), cont(${data.size}), data=$data"
                                    }
                                } else {
                                    // Failures also refresh lastDeliverTime, so repeated failures
                                    // count as activity and postpone release; breaking stops
                                    // retrying until the next cycle.
                                    lastDeliverTime = System.currentTimeMillis()
                                    GslLog.d {
                                        "$LOG_TAG 数据处理失败, idle($idle), cont(${data.size}), data=$data"
                                    }
                                    break
                                }
                            } catch (ex: Exception) {
                                lastDeliverTime = System.currentTimeMillis()
                                GslLog.e(ex) {
                                    "$LOG_TAG 数据处理异常, idle($idle), cont(${data.size}), data=$data"
                                }
                                // An exception from deliver is handled like a false result:
                                // logged, batch kept, pass ended.
                                break
                            }
                        }
                    } catch (ex: Exception) {
                        GslLog.e(ex) {
                            LOG_TAG
                        }
                    } finally {
                        // Only the runnable stored as the current action reschedules itself;
                        // restExpressThread clears that field, so a released check stops here
                        // instead of reposting.
                        if (expressAction == this) {
                            expressThread?.postDelayed(this, collectCycle)
                        }
                    }
                }

            }

            /**
             * 发送数据
             */
            override fun post(data: Deliverable) {
                // Any failure while getting the thread, including the NullPointerException from
                // notifyExpressThread, is swallowed here and the item is not cached.
                runCatching {
                    notifyExpressThread {
                        // put is queued onto the courier looper that also runs the delivery loop,
                        // so a put on that looper runs between delivery passes, never in the
                        // middle of a peek, deliver and remove sequence.
                        post {
                            GslLog.d {
                                "$LOG_TAG 开始缓存数据: ${data}"
                            }
                            collector.put(data)
                            GslLog.d {
                                "$LOG_TAG 数据缓存成功: ${data}"
                            }
                        }
                    }
                }
            }

            /**
             * 运送线程
             *
             * 当前任务发送完毕后，线程进入休眠状态，等待下次轮询检测
             */
            class ExpressThread : HandlerThread("courier") {
                /**
                 * Created lazily on first use, after start(); HandlerThread.getLooper blocks until
                 * the looper is prepared, so the handler binds to this thread's looper.
                 */
                private val handler by lazy {
                    Handler(looper)
                }

                /**
                 * Lambda overload used by post for queued puts; the Runnable overloads serve the
                 * repeating check.
                 */
                fun post(runnable: () -> Unit) {
                    handler.post(runnable)
                }

                fun postDelayed(runnable: Runnable, delay: Long){
                    handler.postDelayed(runnable, delay)
                }

                fun post(runnable: Runnable) {
                    handler.post(runnable)
                }


            }

        }

        // Defaults: batches of at most 50 items, a check every 60000 ms, release once an empty
        // cache has seen no delivery attempt for more than 60000 ms, and a startup trim of the
        // collector to 5000.
        companion object {
            /**
             * 默认处理阈值
             */
            private const val DEFAULT_HANDLE_THRESHOLD = 50

            /**
             * 默认快递周期
             */
            private const val DEFAULT_COLLECT_CYCLE = 60000L

            /**
             * 默认回收时间
             */
            private const val DEFAULT_RELEASE_IDLE = 60000L

            /**
             * 默认空闲至数量
             */
            private const val DEFAULT_FREE_TO_SIZE = 5000

        }

    }

    /**
     * The interface's companion is itself a GslExpress, so callers can call GslExpress.post
     * directly; it forwards to the delegate and only logs an error while none is set.
     */
    companion object: GslExpress {
        private const val LOG_TAG = "GSL数据快递"

        private var delegate: GslExpress? = null

        /**
         * 发送数据
         */
        override fun post(data: Deliverable) {
            delegate?.apply {
                post(data)
            } ?: GslLog.e {
                "$LOG_TAG 未初始化"
            }
        }

        /**
         * 设置快递员
         */
        fun setDelegate(express: GslExpress) {
            // Replaces any previous delegate; later posts go only to the new instance.
            this.delegate = express
        }

    }

}
