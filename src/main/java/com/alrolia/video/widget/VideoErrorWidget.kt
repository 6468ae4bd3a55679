/*
 * Shows an error icon and message, and forwards taps on the whole widget to a listener. The icon
 * and message are stored, so a newly created holder picks them up. The setters also update the
 * current holder if one exists.
 */
package com.alrolia.video.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alrolia.helper.FlashWidget
import com.alrolia.video.R

class VideoErrorWidget(panel: FrameLayout) : VideoWidget<VideoErrorWidget.Holder>(panel, R.layout.video_error_widget) {

  private var listener: OnClickListener? = null
  private var iconRes = R.drawable.video_error_widget_icon
  private var message: String? = null

  override fun createHolder(widget: View): Holder {
    val holder = Holder(widget)
    holder.icon.setImageResource(iconRes)
    holder.text.text = message
    // The listener is read at click time, so setListener works whether it is called before or
    // after the view is built.
    widget.setOnClickListener { listener?.onClick(widget) }
    return holder
  }

  fun setIconRes(res: Int) = apply {
    currentHolder?.icon?.setImageResource(res)
    this@VideoErrorWidget.iconRes = res
  }

  fun setMessage(text: String?) = apply {
    currentHolder?.text?.text = text
    this@VideoErrorWidget.message = text
  }

  fun setListener(listener: OnClickListener) {
    this@VideoErrorWidget.listener = listener
  }

  interface OnClickListener {
    fun onClick(widget: View)
  }

  class Holder(widget: View) : FlashWidget.Holder {
    val icon: ImageView = widget.findViewById<ImageView>(R.id.icon)!!
    val text: TextView = widget.findViewById<TextView>(R.id.text)!!
  }
}
