/*
 * Defines the playback error overlay, which shows an optional top icon and a message and runs a
 * retry action when tapped. show stores the icon, message and action, and then calls the base
 * show. onUpdate draws the stored values. onDetach clears them, so a later show must supply them
 * again.
 */
package com.callerex.gsl.saas.playback

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.saas.view.GslSaasFrameWidget

/**
 * ==============================================
 * CLASS: 播放错误指示器
 * ==============================================
 */
internal class GslSaasPlaybackErrorIndicator(panel: FrameLayout) : GslSaasFrameWidget<GslSaasPlaybackErrorIndicator.Holder>(
        panel, R.layout.gsl_saas_playback_error_indicator
) {
    class Holder(widget: View) : GslSaasFrameWidget.Holder {
        val tv_error_text: TextView = widget.findViewById<TextView>(R.id.tv_error_text)!!
    }

    private var info: String? = null
    private var icon: Int? = null
    private var retry: (() -> Unit)? = null

    /**
     * Stores everything before super.show(), so the fields are in place for whatever that call
     * triggers.
     */
    fun show(icon: Int?, info: String?, retry: () -> Unit) {
        this.retry = retry
        this.info = info
        this.icon = icon
        super.show()
    }

    override fun onCreate(widget: View): Holder {
        val holder = Holder(widget)
        // Tapping anywhere on the overlay runs the retry action first and then hides it.
        widget.setOnClickListener {
            retry?.invoke()
            hide()
        }
        return holder
    }

    override fun onUpdate(widget: View, holder: Holder) {
        // A null icon leaves any drawable already on the text view in place.
        if (icon != null) {
            // The icon goes in the top slot, above the text.
            holder.tv_error_text.setCompoundDrawablesWithIntrinsicBounds(0, icon!!, 0, 0)
        }
        holder.tv_error_text.text = info
    }

    override fun onDetach(widget: View, holder: Holder) {
        // Dropping the retry action means a tap after detaching does nothing until show is called
        // again.
        retry = null
        info = null
        icon = null
    }
}
