/*
 * Chains asynchronous tasks. And starts each task only after the previous one succeeds and stops
 * at the first error; Or starts the next task only after the previous one fails and succeeds on
 * the first success. Both work on a fresh copy of the task list per execute, consuming it through
 * take1st, and wrap each task's callback in a DisposableCallback so a task that reports twice
 * affects the chain once. They implement Task themselves, so they can be nested, and toString
 * prints the nesting.
 */
package com.alrolia.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 异步任务，完成时调用 Callback 的方法
 * Helper.and 按顺序执行一系列任务，任何一个失败即直接回调错误；
 * Helper.or 按顺序尝试一系列任务，任何一个成功即回调成功
 */
interface Task {
    fun execute(callback: Callback)

    interface Callback {
        fun onSuccess()
        fun onError(e: Throwable)
    }

    object Helper {

        fun or(vararg tasks: Task): Task {
            return Or(*tasks)
        }

        fun and(vararg tasks: Task): Task {
            return And(*tasks)
        }

        private abstract class DisposableCallback : Task.Callback {
            /**
             * Whichever of onSuccess or onError arrives first wins; all later calls are dropped.
             */
            private val done = AtomicBoolean()
            override fun onSuccess() {
                if (done.getAndSet(true))
                    return
                handleSuccess()
            }
            override fun onError(e: Throwable) {
                if (done.getAndSet(true))
                    return
                handleError(e)
            }
            protected abstract fun handleSuccess()
            protected abstract fun handleError(e: Throwable)
        }

        private class Or(private vararg val tasks: Task) : Task {
            override fun toString(): String {
                // Nested chains print like (a || (b && c)).
                return tasks.joinToString(" || ", "(", ")")
            }

            override fun execute(callback: Task.Callback) {
                // The Throwable collects each failure as suppressed; with no tasks it is reported
                // straight away with nothing attached.
                runNext(ArrayList(tasks.asList()).iterator(), Throwable(), callback)
            }
            private fun runNext(iterator: MutableIterator<Task>, throwable: Throwable, callback: Task.Callback) {
                if (iterator.hasNext()) {
                    val task = iterator.take1st()
                    Logger.log("任务开始执行：$task")
                    task.execute(
                        object : DisposableCallback() {
                            override fun handleSuccess() {
                                Logger.log("任务执行成功：$task")
                                callback.onSuccess()
                            }
                            override fun handleError(e: Throwable) {
                                Logger.log("任务执行失败：$task：${e.localizedMessage}")
                                // Example: a fails, then b fails, so onError gets one Throwable
                                // carrying a's and b's errors as suppressed.
                                throwable.addSuppressed(e)
                                // If tasks call back synchronously, each retry nests one call
                                // deeper.
                                runNext(iterator, throwable, callback)
                            }
                        }
                    )
                } else {
                    callback.onError(throwable)
                }
            }
        }

        private class And(private vararg val tasks: Task) : Task {
            override fun toString(): String {
                return tasks.joinToString(" && ", "(", ")")
            }

            override fun execute(callback: Task.Callback) {
                // With no tasks the chain succeeds immediately.
                runNext(ArrayList(tasks.asList()).iterator(), callback)
            }
            private fun runNext(iterator: MutableIterator<Task>, callback: Task.Callback) {
                if (iterator.hasNext()) {
                    val task = iterator.take1st()
                    Logger.log("任务开始执行：$task")
                    task.execute(
                        object : DisposableCallback() {
                            override fun handleSuccess() {
                                Logger.log("任务执行成功：$task")
                                runNext(iterator, callback)
                            }
                            override fun handleError(e: Throwable) {
                                Logger.log("任务执行失败：$task：${e.localizedMessage}")
                                // Tasks after the failing one are never started.
                                callback.onError(e)
                            }
                        }
                    )
                } else {
                    callback.onSuccess()
                }
            }
        }

        private fun <T> MutableIterator<T>.take1st(): T {
            // Removes from the per-execute copy, never from the tasks array.
            val first = next()
            remove()
            return first
        }
    }
}
