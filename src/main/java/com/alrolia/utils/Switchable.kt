/*
 * The setters return the same instance, so callbacks and a first switch can be chained in one
 * expression.
 */
package com.alrolia.utils

/**
 * 可开/关的状态，切换时调用对应回调，回调执行期间忽略再次切换
 */
class Switchable(private var enabled: Boolean = false) {
    private var switching = false
    private var enableCallback: (() -> Unit)? = null
    private var disableCallback: (() -> Unit)? = null
    val isEnabled: Boolean get() = enabled

    fun setDisableCallback(callback: () -> Unit): Switchable {
        this.disableCallback = callback
        return this
    }
    fun setEnableCallback(callback: () -> Unit): Switchable {
        this.enableCallback = callback
        return this
    }

    fun enable(): Switchable {
        if (switching || enabled)
            return this
        // enabled changes only after the callback returns, so isEnabled still reads the old value
        // inside it, and enable() or disable() called there returns without effect.
        switching = true
        enableCallback?.invoke()
        switching = false
        enabled = true
        return this
    }

    fun disable(): Switchable {
        if (switching || !enabled)
            return this
        switching = true
        disableCallback?.invoke()
        switching = false
        enabled = false
        return this
    }

    fun toggle(): Switchable {
        // Goes through enable/disable, so a toggle is also ignored while a callback is running.
        if (enabled)
            disable()
        else
            enable()
        return this
    }
}
