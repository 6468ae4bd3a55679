/*
 * Error overlay that shows a retry prompt and swaps it in and out over the page content.
 * createView builds the prompt, chooses the wording from the type of the throwable, and logs the
 * throwable. onAttach and onDetach run the same cross-fade as the loading overlay, and ready is
 * called only after the overlay has finished fading out.
 */
package com.alrolia.view.overlay

import android.view.View
import android.view.ViewGroup

import com.alrolia.APPNetworkException
import com.alrolia.extensions.inflate
import com.alrolia.extensions.setSubStringColor
import com.alrolia.framework.R
import com.alrolia.utils.Logger
import com.alrolia.view.AJZText
import com.alrolia.view.Overlay

/**
 * 加载失败浮层
 */
open class ThrowableOverlay(private val throwable: Throwable, private val retry: () -> Unit) : Overlay {

    private var translationY = 0f

    /**
     * The offset is applied only at createView time, so set it before the view is built; it
     * returns this for chaining.
     */
    fun setTranslationY(value: Float): ThrowableOverlay {
        translationY = value
        return this
    }

    override fun createView(parent: ViewGroup): View {
        // The layout's root view must be an AJZText, otherwise the cast throws ClassCastException.
        return (parent.inflate(R.layout.overlay_error) as AJZText).apply {
            translationY = this@ThrowableOverlay.translationY

            // Both branches highlight the "点击重试" part in ajzBlue and call retry when tapped; only
            // APPNetworkException gets the network-specific message.
            if (throwable is APPNetworkException) {
                text = "网络错误，点击重试".setSubStringColor("点击重试", resources.getColor(R.color.ajzBlue))
                setOnClickListener { retry() }
            } else {
                text = "加载失败，点击重试".setSubStringColor("点击重试", resources.getColor(R.color.ajzBlue))
                setOnClickListener { retry() }
            }

        }.also {
            // Runs after the view is configured, so the throwable is logged each time createView
            // is called.
            Logger.e(throwable)
        }
    }

    override fun onAttach(contents: Iterable<View>, overlay: View) {
        overlay.alpha = 0f
        overlay.visibility = View.VISIBLE
        overlay.animate().alpha(1f).start()
        contents.forEach {
            it.animate().alpha(0f).withEndAction {
                it.visibility = View.GONE
            }.start()
        }
    }

    /**
     * Overlay visibility becomes GONE before ready runs, so the caller sees a hidden overlay.
     */
    override fun onDetach(contents: Iterable<View>, overlay: View, ready: () -> Unit) {
        overlay.animate().alpha(0f).withEndAction {
            overlay.visibility = View.GONE
            ready()
        }.start()
        contents.forEach {
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.animate().alpha(1f).start()
        }
    }
}
