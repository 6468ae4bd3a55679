/*
 * Shows an end-of-playback panel with a replay action and an optional next action. Each action
 * runs its callback and then hides the panel.
 */
package com.alrolia.video.widget

import android.view.View
import android.widget.FrameLayout
import com.alrolia.helper.FlashWidget
import com.alrolia.video.R

class VideoCompleteWidget(panel: FrameLayout) : VideoWidget<FlashWidget.Holder>(panel, R.layout.video_complate_widget) {

  private var replayCallback: (() -> Unit)? = null
  private var nextCallback: (() -> Unit)? = null

  override fun createHolder(widget: View): FlashWidget.Holder {
    // The empty click listener makes the panel consume taps, so they don't reach views beneath it.
    widget.setOnClickListener { }
    widget.findViewById<View>(R.id.action_replay)!!.setOnClickListener {
      replayCallback?.invoke()
      hide()
    }
    val next = widget.findViewById<View?>(R.id.action_next)!!
    // The next callback is read when the holder is built. setNextCallback must be called before
    // the widget view is created, or the next button stays hidden.
    nextCallback?.let {
      next.visibility = View.VISIBLE
      next.setOnClickListener { _ ->
        it.invoke()
        hide()
      }
    } ?: run {
      next.visibility = View.GONE
    }
    return object : FlashWidget.Holder {}
  }

  fun setNextCallback(next: (() -> Unit)?) = apply {
    this@VideoCompleteWidget.nextCallback = next
  }

  fun setReplayCallback(replay: (() -> Unit)?) = apply {
    this@VideoCompleteWidget.replayCallback = replay
  }
}
