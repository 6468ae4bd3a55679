/*
 * Shows a toolbar at the top of the screen with a finish button, and takes flash and hold from its
 * parent. The button's click is wired once in onCreate and forwards to whatever callback
 * setOnFinishClickListener last stored. On entering, the whole view slides down from above by its
 * own height. On leaving, it slides back up and then calls completer.
 */
package com.callerex.gsl.saas.playback

import android.os.Build
import android.view.View
import android.widget.FrameLayout

import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.saas.view.GslSaasFrameWidget

/**
 * 播放器的工具条，位于屏幕顶端。
 */
internal class GslSaasPlaybackToolbar(panel: FrameLayout):
    GslSaasPlaybackFlashWidget<GslSaasPlaybackToolbar.Holder>(panel, R.layout.gsl_saas_playback_toolbar) {

    companion object {
        /**
         * 自动隐藏的延迟时间
         */
        private const val AUTO_HIDE_DELAY = 5000
    }

    class Holder constructor(widget: View) : GslSaasFrameWidget.Holder

    /**
     * Null until it is set; a click before then does nothing.
     */
    private var onFinishClickListener: (() -> Unit)? = null

    /**
     * 用户点击返回按钮后的回调函数。
     */
    fun setOnFinishClickListener(listener: () -> Unit) {
        onFinishClickListener = listener
    }

    override fun onCreate(widget: View) = Holder(widget).apply {
        // The lambda reads the field at click time, so a listener set after the view is created
        // still takes effect.
        widget.findViewById<View>(R.id.v_finish)!!.setOnClickListener { onFinishClickListener?.invoke() }
    }

    /**
     * With a toolbar 120 px high, translationY starts at -120 and animates to 0. If the size or
     * layout is not ready yet, this waits for the next layout.
     */
    override fun onAttachAnimate(enter: Boolean, widget: View, holder: Holder) {
        // 等待widget布局好后再进行动画
        if ((if (Build.VERSION.SDK_INT < 19) widget.width > 0 && widget.height > 0 else widget.isLaidOut) &&
            !widget.isLayoutRequested) {
            widget.translationY = -widget.height.toFloat()
            widget.animate().translationY(0f).start()
        } else {
            widget.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener is removed at once so only the first layout triggers the slide.
                    widget.removeOnLayoutChangeListener(this)
                    widget.translationY = -widget.height.toFloat()
                    widget.animate().translationY(0f).start()
                }
            })
        }
    }

    /**
     * 隐藏时将 toolbar 移动到屏幕外。
     */
    override fun onDetachAnimate(widget: View, holder: Holder, completer: () -> Unit) {
        widget.animate()
            .translationY(-widget.height.toFloat())
            .withEndAction(completer)
            .start()
    }
}
