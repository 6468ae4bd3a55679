/*
 * Previews a seek position while a gesture moves and reports that position when the gesture ends.
 * Gesture start takes the player's current position as the base, but only when player info exists.
 * It then sets the seeking flag and shows the widget. Progress maps the swipe to an offset, clamps
 * it within the video, and updates the direction icon and times. Gesture end clears the flag,
 * passes the final position to the end callback and hides.
 */
package com.alrolia.video.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alrolia.helper.FlashWidget
import com.alrolia.video.R
import com.alrolia.video.VideoPlayer
import com.alrolia.video.utils.VideoUtils.formatTime
import com.alrolia.view.VideoGestureView
import kotlin.math.max
import kotlin.math.min

class VideoSeekWidget(panel: FrameLayout, private val player: VideoPlayer) : MutexVideoWidget<VideoSeekWidget.Holder>(panel, R.layout.video_seek_widget),
  VideoGestureView.GestureListener {

  private var basePosition = 0L
  private var seekPosition = 0L
  private var seeking = false
  private var onStartCallback: ((base: Long) -> Unit)? = null
  private var onEndCallback: ((position: Long) -> Unit)? = null

  override fun createHolder(widget: View) = Holder(widget)

  override fun onGestureEnd() {
    // Skips ends that had no matching start, such as when player info was null at start.
    if (!seeking) return
    seeking = false
    onEndCallback?.invoke(seekPosition)
    hide()
  }

  override fun onGestureProgress(progress: Float) {
    val info = player.info ?: return
    // A full swipe moves at most ten minutes, or the whole video if it is shorter.
    seekPosition = min(info.length, max(0L, basePosition + (min(10 * 60 * 1000L, info.length) * progress).toInt()))
    currentHolder?.let { holder ->
      if (progress > 0) {
        holder.icon.setImageResource(R.drawable.video_progress_widget_forward)
      } else {
        holder.icon.setImageResource(R.drawable.video_progress_widget_backward)
      }

      holder.lengthText.text = formatTime(info.length)
      holder.currentText.text = formatTime(seekPosition)
    }
  }

  override fun onGestureStart() {
    player.info?.run {
      onStartCallback?.invoke(current)
      basePosition = current
      seeking = true
      show()
    }
  }

  class Holder(widget: View) : FlashWidget.Holder {
    val icon: ImageView = widget.findViewById<ImageView>(R.id.icon)!!
    val lengthText: TextView = widget.findViewById<TextView>(R.id.video_length)!!
    val currentText: TextView = widget.findViewById<TextView>(R.id.video_current)!!
  }

  fun setOnStartCallback(callback: ((base: Long) -> Unit)?) = apply { this@VideoSeekWidget.onStartCallback = callback }

  fun setOnEndCallback(callback: ((position: Long) -> Unit)?) = apply { this@VideoSeekWidget.onEndCallback = callback }
}
