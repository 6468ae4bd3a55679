/*
 * Offers playback speed choices in a panel that slides in from the right on bind and slides back
 * out on hide. When the holder is built, the radio group is pre-checked from the stored speed.
 * Choosing a different speed calls the update callback before hiding, and tapping the root also
 * hides the panel.
 */
package com.alrolia.video.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import com.alrolia.helper.FlashWidget
import com.alrolia.video.R

class VideoSpeedWidget(panel: FrameLayout) : VideoWidget<VideoSpeedWidget.Holder>(panel, R.layout.video_speed_widget) {

  private var speed = 0F
  private lateinit var updateCallback: (Float) -> Unit

  override fun bind(widget: View, holder: Holder) {
    // This offset relies on a fixed layout width, because MATCH_PARENT and WRAP_CONTENT are small
    // negative constants rather than sizes.
    holder.content.translationX = holder.content.layoutParams.width.toFloat()
    holder.content.animate().translationX(0.0F).start()
  }

  override fun animateOut(widget: View, holder: Holder, completeCallback: () -> Unit) {
    holder.content.animate()
      .translationX(holder.content.width.toFloat())
      .withEndAction { completeCallback.invoke() }
      .start()
  }

  override fun createHolder(widget: View): Holder {
    val holder = Holder(widget)
    holder.root.setOnClickListener { hide() }

    // Only exact float matches are checked, so any speed outside these four values leaves no
    // button checked.
    when (speed) {
      0.8F -> holder.speedGroup.check(R.id.speed_0_8)
      1.0F -> holder.speedGroup.check(R.id.speed_1_0)
      1.2F -> holder.speedGroup.check(R.id.speed_1_2)
      1.5F -> holder.speedGroup.check(R.id.speed_1_5)
    }

    // The listener is attached after the initial check, so that check neither calls the update
    // callback nor hides the panel.
    holder.speedGroup.setOnCheckedChangeListener { _, checkedId ->
      val checkSpeed = when (checkedId) {
        R.id.speed_0_8 -> 0.8f
        R.id.speed_1_0 -> 1.0f
        R.id.speed_1_2 -> 1.2f
        R.id.speed_1_5 -> 1.5f
        else -> speed
      }

      // updateCallback is lateinit and must be set before the user picks a different speed.
      if (checkSpeed != speed) {
        updateCallback.invoke(checkSpeed)
      }
      hide()
    }
    return holder
  }

  fun setSpeed(speed: Float) = apply {
    this@VideoSpeedWidget.speed = speed
  }

  fun setUpdateCallback(updateCallback: (Float) -> Unit) = apply {
    this@VideoSpeedWidget.updateCallback = updateCallback
  }

  fun setOnHideListener(listener: () -> Unit) = apply {
    super.setHideCallback(listener)
  }

  class Holder(widget: View) : FlashWidget.Holder {
    val root: View = widget.findViewById<View>(R.id.root)!!
    val content: View = widget.findViewById<View>(R.id.content)!!
    val speedGroup: RadioGroup = widget.findViewById<RadioGroup>(R.id.speed)!!
  }
}
