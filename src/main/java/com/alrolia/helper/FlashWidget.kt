/*
 * Shows one transient view at a time in a FrameLayout panel: show inflates the layout, has the
 * subclass create and bind a holder, then adds the view, and hide runs the subclass exit animation
 * and removes the view when it ends. currentSession tells whether a view is up and hideTask holds
 * a pending delayed hide; show, hide and hideAfter all read and reset both, posting to or
 * cancelling on the panel.
 */
package com.alrolia.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * 瞬时控件
 *
 * 准备好 view 后调用 show 弹出控件，hide 隐藏控件。
 */
abstract class FlashWidget<T : FlashWidget.Holder>(private val panel: FrameLayout, private val layoutRes: Int) {

    private var currentSession: Instance<T>? = null
    private var hideTask: Runnable? = null
    private var hideCallback: (() -> Unit)? = null

    /**
     * 当前显示的视图代持类
     */
    val currentHolder: T?
        get() = currentSession?.holder

    /**
     * 隐藏
     */
    open fun hide() {
        hideTask?.let {
            panel.removeCallbacks(it)
            hideTask = null
        }
        // The session is cleared before the animation starts, so a show call during the exit
        // animation inflates a fresh view while the old one is still removed later in onEnd.
        currentSession?.let { (view, holder) ->
            currentSession = null
            animateOut(view, holder) {
                onHidden(holder)
                panel.removeView(view)
                hideCallback?.invoke()
            }
        }
    }

    /**
     * 显示
     */
    open fun show() {
        // A view that is already up is reused as it is, without rebinding; show only cancels a
        // pending delayed hide and reports that through onHideCancelled.
        currentSession?.let { session ->
            hideTask?.let {
                panel.removeCallbacks(it)
                hideTask = null
                onHideCancelled(session.holder)
            }
            return
        }
        val view = LayoutInflater.from(panel.context).inflate(layoutRes, panel, false)
        val holder = createHolder(view)
        currentSession = Instance(view, holder)
        bind(view, currentSession!!.holder)
        panel.addView(view)
    }

    /**
     * 设置隐藏回调
     */
    open fun setHideCallback(listener: () -> Unit) = this.also { hideCallback = listener }

    /**
     * 延迟隐藏
     *
     * @param time 时间
     */
    open fun hideAfter(time: Long) {
        if (time <= 0) {
            hide()
        } else {
            hideTask?.let { panel.removeCallbacks(it) }
            hideTask = Runnable {
                hideTask = null
                hide()
            }.also { panel.postDelayed(it, time) }
        }
    }

    /**
     * 取消隐藏
     */
    protected open fun onHideCancelled(holder: T) {

    }

    /**
     * 隐藏结束
     */
    protected open fun onHidden(holder: T) {

    }

    /**
     * 隐藏动画
     */
    protected abstract fun animateOut(view: View, holder: T, onEnd: () -> Unit)

    /**
     * 创建视图代持类
     *
     * @return 代持类
     */
    protected abstract fun createHolder(view: View): T

    /**
     * 绑定数据
     *
     * @param view 视图
     * @param holder 视图代持类
     */
    protected abstract fun bind(view: View, holder: T)

    interface Holder

    private data class Instance<out T : Holder>(val widget: View, val holder: T)
}
