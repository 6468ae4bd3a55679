/*
 * Shows a spinning icon with a loading percentage. Each holder starts an endless 800 ms rotation
 * when it is created, and onHidden cancels it.
 */
package com.alrolia.video.widget

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alrolia.helper.FlashWidget
import com.alrolia.video.R

class VideoLoadingWidget(panel: FrameLayout) : VideoWidget<VideoLoadingWidget.Holder>(panel, R.layout.video_loading_widget) {

  override fun createHolder(widget: View) = Holder(widget)

  fun setProgress(progress: Float) {
    currentHolder?.let {
      // Progress is a 0..1 fraction truncated to a whole percent, so 0.456 gives "45%". The
      // holder's builder is cleared and reused for each update.
      it.text.text = it.textBuilder.delete(0, it.textBuilder.length).append((progress * 100).toInt()).append("%")
    }
  }

  override fun onHidden(holder: Holder) {
    holder.animator.cancel()
  }

  class Holder(widget: View) : FlashWidget.Holder {
    val text: TextView = widget.findViewById<TextView>(R.id.text)!!
    val textBuilder = StringBuilder()
    private val icon: ImageView = widget.findViewById<ImageView>(R.id.icon)!!
    /**
     * This animator repeats forever from creation, so the cancel in onHidden is what stops it.
     */
    val animator: ObjectAnimator = ObjectAnimator.ofFloat(icon, "rotation", 0F, 360F).apply {
      repeatCount = ObjectAnimator.INFINITE
      interpolator = LinearInterpolator()
      duration = 800
      start()
    }
  }

}
