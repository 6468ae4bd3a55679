/*
 * Base overlay that shows a loading image over page content and cross-fades between the two. The
 * host calls createView first, and then onAttach to fade the overlay in and hide the contents.
 * Later, onDetach brings the contents back and calls ready only once the overlay's fade-out has
 * ended.
 */
package com.alrolia.view.overlay

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alrolia.drawable.GifLoadingDrawable
import com.alrolia.extensions.inflate
import com.alrolia.framework.R
import com.alrolia.view.Overlay

open class LoadingOverlay(name: String? = null) : Overlay {

    private var translationY = 0f

    /**
     * Takes effect only if called before createView, because the value is copied onto the view
     * when it is inflated; it returns this so calls can be chained.
     */
    fun setTranslationY(value: Float): LoadingOverlay {
        translationY = value
        return this
    }

    open fun createLoadingDrawable(): Drawable = GifLoadingDrawable()

    override fun createView(parent: ViewGroup): View {
        return parent.inflate(R.layout.overlay_loading).apply {
            translationY = this@LoadingOverlay.translationY
            // The double-bang throws if the inflated layout has no loading_icon view; subclasses
            // can supply their own image by overriding createLoadingDrawable.
            findViewById<ImageView>(R.id.loading_icon)!!.setImageDrawable(createLoadingDrawable())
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
     * Contents are reset to transparent and visible before fading in, so they reappear even if
     * they were GONE.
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
