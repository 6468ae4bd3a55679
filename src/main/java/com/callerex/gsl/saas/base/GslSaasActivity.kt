/*
 * Base Activity that can set a layout resource on create and lets subclasses register callbacks
 * for each lifecycle phase. Each registration appends to a list created lazily for that phase. The
 * overrides call super, update the phase flag and then run that list in registration order.
 * Create, start and resume callbacks registered after their phase has already happened also run
 * once right away through runOnUiThread. Start and resume callbacks receive a flag that is true
 * from the second occurrence onward, based on counters that only ever grow.
 */
package com.callerex.gsl.saas.base

import android.app.Activity
import android.os.Bundle

/**
 * Gsl SaasUI 基础类
 */
abstract class GslSaasActivity(val layout: Int? = null) : Activity() {

    protected var resumed = false // 当前是否处于 onResume() 之后
        private set
    protected var started = false // 当前是否处于 onStart() 之后
        private set
    protected var created = false // 当前是否处于 onCreate() 之后
        private set

    /**
     * Counts onResume calls over the activity's whole life and is never reset, so the first resume
     * makes it 1 and the next makes it 2.
     */
    private var resumeIndex = 0
    private var startIndex = 0

    /**
     * The lists are never cleared, so every registered action runs again at each later occurrence
     * of its phase.
     */
    private var doOnResumeActions: MutableList<(Boolean) -> Unit>? = null
    private var doOnPauseActions: MutableList<() -> Unit>? = null
    private var doOnStartActions: MutableList<(Boolean) -> Unit>? = null
    private var doOnStopActions: MutableList<() -> Unit>? = null
    private var doOnCreateActions: MutableList<() -> Unit>? = null
    private var doOnDestroyActions: MutableList<() -> Unit>? = null

    /**
     * 安排执行操作，当页面执行 onCreate 之后执行。多次调用，按调用顺序执行。
     */
    protected fun doOnCreated(action: () -> Unit) {
        // When the activity is already created, the action stays in the list and also runs now:
        // immediately on the UI thread, or posted to it from other threads.
        doOnCreateActions = (doOnCreateActions ?: mutableListOf()).apply { add(action) }
        if (created) {
            runOnUiThread(action)
        }
    }

    /**
     * 安排一组操作，分别在页面 onCreate 之后与 onDestroy 之后执行。
     */
    protected fun doOnCreatedAndDestroy(onCreated: () -> Unit, onDestroy: () -> Unit) {
        doOnCreated(onCreated)
        doOnDestroy(onDestroy)
    }

    /**
     * 安排执行操作，当页面执行 onDestroy 之后执行。多次调用，按调用顺序执行。
     */
    protected fun doOnDestroy(action: () -> Unit) {
        // Destroy, pause and stop actions never run at registration time, even when that phase has
        // already passed.
        doOnDestroyActions = (doOnDestroyActions ?: mutableListOf()).apply { add(action) }
    }

    /**
     * 安排执行操作，当页面执行 onPause 之后执行。多次调用，按调用顺序执行。
     */
    protected fun doOnPause(action: () -> Unit) {
        doOnPauseActions = (doOnPauseActions ?: mutableListOf()).apply { add(action) }
    }

    /**
     * 安排执行操作，当页面执行 onResume 之后执行。多次调用，按调用顺序执行。
     * 自第二次 onResume 后会向 action 回调 true。
     * 第一次 onResume 后会向 action 回调 false。
     */
    protected fun doOnResume(action: (retry: Boolean) -> Unit) {
        doOnResumeActions = (doOnResumeActions ?: mutableListOf()).apply { add(action) }
        // A late registration replays the current state: after the second resume, resumeIndex is
        // 2, so the action receives true.
        if (resumed) runOnUiThread { action(resumeIndex > 1) }
    }

    /**
     * 安排一组操作，分别在页面 onResume 之后与 onPause 之后执行。
     */
    protected fun doOnResumeAndPause(onResume: (retry: Boolean) -> Unit, onPause: () -> Unit) {
        doOnResume(onResume)
        doOnPause(onPause)
    }

    /**
     * 安排执行操作，当页面执行 onStart 之后执行。多次调用，按调用顺序执行。
     * 自第二次 onStart 后会向 action 回调 true。
     * 第一次 onStart 后会向 action 回调 false。
     */
    protected fun doOnStart(action: (retry: Boolean) -> Unit) {
        doOnStartActions = (doOnStartActions ?: mutableListOf()).apply { add(action) }
        if (started) runOnUiThread { action(startIndex > 1) }
    }

    /**
     * 安排一组操作，分别在页面 onStart 之后与 onStop 之后执行。
     */
    protected fun doOnStartAndStop(onStart: (retry: Boolean) -> Unit, onStop: () -> Unit) {
        doOnStart(onStart)
        doOnStop(onStop)
    }

    /**
     * 安排执行操作，当页面执行 onStop 之后执行。多次调用，按调用顺序执行。
     */
    protected fun doOnStop(action: () -> Unit) {
        doOnStopActions = (doOnStopActions ?: mutableListOf()).apply { add(action) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the created flag and create actions, so those actions can
        // already look up views.
        if (layout != null) setContentView(layout)
        created = true
        this.doOnCreateActions?.forEach { it.invoke() }
    }

    override fun onDestroy() {
        super.onDestroy()
        created = false
        doOnDestroyActions?.forEach { it.invoke() }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        doOnPauseActions?.forEach { it.invoke() }
    }

    override fun onResume() {
        super.onResume()
        // The counter is incremented before actions run, so on the first resume they receive 1 >
        // 1, which is false.
        resumeIndex += 1
        resumed = true
        doOnResumeActions?.forEach { it.invoke(resumeIndex > 1) }
    }

    override fun onStart() {
        super.onStart()
        startIndex += 1
        started = true
        doOnStartActions?.forEach { it.invoke(startIndex > 1) }
    }

    override fun onStop() {
        super.onStop()
        started = false
        doOnStopActions?.forEach { it.invoke() }
    }
}
