/*
 * Adjusts window brightness from a gesture and shows the level in an exclusive panel widget. On
 * gesture start, the current window brightness becomes the base and the widget shows. Each
 * progress event adds progress to the base, clamps the result, writes it to the window and mirrors
 * it on the seek bar. Gesture end schedules the hide.
 */
package com.alrolia.video.widget

import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import com.alrolia.helper.FlashWidget
import com.alrolia.video.R
import com.alrolia.view.VideoGestureView
import com.blankj.utilcode.util.BrightnessUtils
import kotlin.math.roundToInt

class VideoBrightnessWidget(panel: FrameLayout, private val window: Window) :
  MutexVideoWidget<VideoBrightnessWidget.Holder>(panel, R.layout.video_value_widget), VideoGestureView.GestureListener {

  private var brightness = 0f
  private var startBrightness = 0f

  override fun createHolder(widget: View) = Holder(widget)

  override fun onGestureProgress(progress: Float) {
    // Progress is relative to the base. For example, a base of 0.6 plus progress 0.6 gives 1.2,
    // which is clamped to 1, so the window gets 255 and the bar shows 100.
    setBrightness(startBrightness + progress)
  }

  private fun setBrightness(value: Float) {
    // Brightness is kept in 0..1 and mapped to the window's 0..255 range.
    brightness = 1f.coerceAtMost(0f.coerceAtLeast(value))
    BrightnessUtils.setWindowBrightness(window, (brightness * 255).roundToInt())
    currentHolder?.progress?.progress = (brightness * 100).roundToInt()
  }

  private fun getSystemBrightness(): Float {
    val brightness = BrightnessUtils.getWindowBrightness(window)
    // The window value is in 0..255, so dividing by 255 gives the 0..1 scale that setBrightness
    // uses.
    return brightness.toFloat() / 255
  }

  override fun onGestureEnd() {
    hideAfter(1200L)
  }

  override fun onGestureStart() {
    startBrightness = getSystemBrightness()
    show()
  }

  class Holder(widget: View) : FlashWidget.Holder {
    private val icon: ImageView = widget.findViewById<ImageView>(R.id.icon)!!
    val progress: SeekBar = widget.findViewById<SeekBar>(R.id.progress)!!
    init {
      icon.setImageResource(R.drawable.video_brightness_widget_icon)
    }
  }
}
