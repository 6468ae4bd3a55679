/*
 * Base for video panel widgets that fade in from full transparency on bind and fade out on
 * dismissal, calling completeCallback only when the fade-out animation ends.
 */
package com.alrolia.video.widget

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.alrolia.helper.FlashWidget

abstract class VideoWidget<T : FlashWidget.Holder> (panel: FrameLayout, @LayoutRes layoutRes: Int) : FlashWidget<T>(panel, layoutRes) {

    override fun bind(widget: View, holder: T) {
        widget.alpha = 0f
        widget.animate().alpha(1f).start()
    }

    override fun animateOut(widget: View, holder: T, completeCallback: () -> Unit) {
        widget.animate().alpha(0f).withEndAction { completeCallback() }.start()
    }
}
