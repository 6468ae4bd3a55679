/*
 * Adds a flash mode to the base frame widget: flash shows the view, then asks the base to hide it
 * after FLASH_TIME milliseconds, while hold calls show again.
 */
package com.callerex.gsl.saas.playback

import android.widget.FrameLayout

import com.callerex.gsl.saas.view.GslSaasFrameWidget

/**
 * 支持闪烁显示（显示后延迟隐藏）的 widget。
 */
internal abstract class GslSaasPlaybackFlashWidget<T : GslSaasFrameWidget.Holder> (
    private val panel: FrameLayout,
    private val layoutId: Int
) : GslSaasFrameWidget<T>(panel, layoutId) {

    companion object {
        /**
         * 显示后多少毫秒自动隐藏
         */
        private const val FLASH_TIME = 5000
    }

    /**
     * 延迟隐藏
     */
    fun delayHide() = super.hide(FLASH_TIME)

    /**
     * 闪烁显示。即：显示后延迟隐藏。
     */
    fun flash() {
        show()
        delayHide()
    }

    /**
     * 如果显示中或正在等待延迟隐藏，则保持显示。
     */
    fun hold() {
        // Any other state is left alone, so hold never brings back a widget that is already
        // hidden.
        when (state) {
            State.ATTACHED,
            State.DETACHING_DELAY -> show()
            else -> {}
        }
    }
}
