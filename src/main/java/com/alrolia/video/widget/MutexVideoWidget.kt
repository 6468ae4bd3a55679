/*
 * Keeps only one of these widgets visible per panel. The panel's tag slot records the visible
 * widget, and showing another widget hides that one first.
 */
package com.alrolia.video.widget

import android.widget.FrameLayout
import com.alrolia.helper.FlashWidget
import com.alrolia.video.R

abstract class MutexVideoWidget<T : FlashWidget.Holder>(private val panel: FrameLayout, layoutRes: Int) : VideoWidget<T>(panel, layoutRes) {
  override fun hide() {
    panel.setTag(R.id.video_tag_mutex_widget, null)
    super.hide()
  }

  override fun show() {
    // Only one mutex widget is shown on a panel at a time.
    val widget = panel.getTag(R.id.video_tag_mutex_widget)
    if (widget is MutexVideoWidget<*> && widget != this) {
      widget.hide()
    }
    super.show()
    // The tag is set last because the other widget's hide, called just above, clears the slot.
    panel.setTag(R.id.video_tag_mutex_widget, this)
  }
}
