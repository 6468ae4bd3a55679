/*
 * Base Activity that runs registered callbacks on lifecycle events, so subclasses need not
 * override those events. Each override calls super, updates a state flag, then runs its list in
 * registration order. Start and resume callbacks get a shouldRefresh flag that is false on the
 * first start or resume and true on every later one. Create, start and resume callbacks registered
 * after that state is reached are also posted once to the UI thread.
 */
package com.callerex.gsl.gslsaascore.live

import android.app.Activity
import android.os.Bundle

/**
 * A non-null layout is set as the content view in onCreate before any create callback runs.
 */
open class GSLActivity(val layout: Int? = null) : Activity() {
    protected var created = false
        private set
    /**
     * Counts onStart calls and is never reset. It is incremented before callbacks run, so the
     * first start passes 1 (false) and a return from the background passes 2 (true).
     */
    private var startIndex = 0
    protected var started = false
        private set
    private var resumeIndex = 0
    protected var resumed = false
        private set
    private var doOnCreateActions: MutableList<() -> Unit>? = null
    private var doOnDestroyActions: MutableList<() -> Unit>? = null
    private var doOnStartActions: MutableList<(shouldRefresh: Boolean) -> Unit>? = null
    private var doOnStopActions: MutableList<() -> Unit>? = null
    private var doOnResumeActions: MutableList<(shouldRefresh: Boolean) -> Unit>? = null
    private var doOnPauseActions: MutableList<() -> Unit>? = null

    /**
     * The list is created on first use; an action added after onCreate is kept and also run right
     * away.
     */
    internal fun doOnCreated(action: () -> Unit) {
        (doOnCreateActions ?: mutableListOf<() -> Unit>().also { doOnCreateActions = it }).add(action)
        // onCreate has already run, so run the action now as well
        if (created) runOnUiThread { action() }
    }
    internal fun doOnCreatedAndDestroy(onCreated: () -> Unit, onDestroy: () -> Unit) {
        doOnCreated(onCreated)
        doOnDestroy(onDestroy)
    }

    protected fun doOnDestroy(action: () -> Unit) {
        doOnDestroyActions = (doOnDestroyActions ?: mutableListOf<() -> Unit>().also { doOnDestroyActions = it }).also { it.add(action) }
    }
    protected fun doOnStart(action: (shouldRefresh: Boolean) -> Unit) {
        (doOnStartActions ?: mutableListOf<(shouldRefresh: Boolean) -> Unit>().also { doOnStartActions = it }).add(action)
        if (started) runOnUiThread { action(startIndex > 1) }
    }
    protected fun doOnStartAndStop(onStart: (shouldRefresh: Boolean) -> Unit, onStop: () -> Unit) {
        doOnStart(onStart)
        doOnStop(onStop)
    }

    /**
     * There is no catch-up call here: a stop action registered while stopped waits for the next
     * onStop.
     */
    protected fun doOnStop(action: () -> Unit) {
        (doOnStopActions ?: mutableListOf<() -> Unit>().also { doOnStopActions = it }).add(action)
    }
    protected fun doOnResume(action: (shouldRefresh: Boolean) -> Unit) {
        (doOnResumeActions ?: mutableListOf<(shouldRefresh: Boolean) -> Unit>().also { doOnResumeActions = it }).add(action)
        if (resumed) runOnUiThread { action(resumeIndex > 1) }
    }
    protected fun doOnResumeAndPause(onResume: (shouldRefresh: Boolean) -> Unit, onPause: () -> Unit) {
        doOnResume(onResume)
        doOnPause(onPause)
    }
    internal fun doOnPause(action: () -> Unit) {
        (doOnPauseActions ?: mutableListOf<() -> Unit>().also { doOnPauseActions = it }).add(action)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layout != null) setContentView(layout)
        created = true
        doOnCreateActions?.forEach { it() }
    }
    /**
     * created is cleared before destroy actions run, so a create action registered from one of
     * them is stored but not run immediately.
     */
    override fun onDestroy() {
        super.onDestroy()
        created = false
        doOnDestroyActions?.forEach { it() }
    }

    override fun onStart() {
        super.onStart()
        startIndex++
        started = true
        doOnStartActions?.forEach { it(startIndex > 1) }
    }
    override fun onStop() {
        super.onStop()
        started = false
        doOnStopActions?.forEach { it() }
    }

    override fun onResume() {
        super.onResume()
        resumeIndex++
        resumed = true
        doOnResumeActions?.forEach { it(resumeIndex > 1) }
    }
    override fun onPause() {
        super.onPause()
        resumed = false
        doOnPauseActions?.forEach { it() }
    }
}
