/*
 * Lets the user pick one of four fixed playback speeds from a radio group that slides in from the
 * right. speedGetter is read on attach to preselect a button. A button click maps its id to a
 * speed and passes it to speedSetter only if it changed, then hides the widget. A click elsewhere
 * on the widget also hides it. Hiding slides the group back out before calling the base's
 * completer.
 */
package com.callerex.gsl.saas.playback

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.saas.view.GslSaasFrameWidget

/**
 * 速度调节器
 *
 * 通过 [speedGetter]/[speedSetter] 获得和设置当前的速度值。
 *
 * 当选择另一个速度后会自动调用 [speedSetter] 来改变播放器的速度。
 */
internal class GslSaasPlaybackSpeedController(panel: FrameLayout):
    GslSaasFrameWidget<GslSaasPlaybackSpeedController.Holder>(panel, R.layout.gsl_saas_playback_speed_controller) {

    internal class Holder(widget: View) : GslSaasFrameWidget.Holder {
        val layout_rdo_speed: RadioGroup = widget.findViewById<RadioGroup>(R.id.layout_rdo_speed)!!
    }

    /**
     * Both are lateinit. Reading either one before it is set throws
     * UninitializedPropertyAccessException, and speedGetter is read on every attach.
     */
    private lateinit var speedGetter: () -> Float
    private lateinit var speedSetter: (Float) -> Unit

    fun speedGetter(getter: () -> Float) {
        speedGetter = getter
    }

    fun speedSetter(setter: (Float) -> Unit) {
        speedSetter = setter
    }

    override fun onCreate(widget: View) = Holder(widget)

    override fun onAttach(widget: View, holder: Holder) {
        // 点击隐藏
        widget.setOnClickListener { hide() }
        // 选择 RadioButton 的默认值为本速度
        val currentSpeed = speedGetter.invoke()
        // This is an exact float match against the three non-default speeds. Any other value, such
        // as 1.25f, preselects the 1x button.
        when (currentSpeed) {
            0.8f -> holder.layout_rdo_speed.check(R.id.speed_080)
            1.5f -> holder.layout_rdo_speed.check(R.id.speed_150)
            2.0f -> holder.layout_rdo_speed.check(R.id.speed_200)
            else -> holder.layout_rdo_speed.check(R.id.speed_100)
        }
        // RadioButton 的点击事件：本速度调为新速度，并隐藏
        val speedClickListener = View.OnClickListener { v ->
            val currentSpeed = speedGetter.invoke()
            val newSpeed = when (v.id) {
                R.id.speed_080 -> 0.8f
                R.id.speed_100 -> 1f
                R.id.speed_150 -> 1.5f
                R.id.speed_200 -> 2f
                else -> currentSpeed
            }
            // Clicking the speed that is already active skips speedSetter but still hides the
            // panel.
            if (newSpeed != currentSpeed) {
                speedSetter.invoke(newSpeed)
            }
            hide()
        }
        // 为每个 RadioButton 设置同一个点击监听者
        holder.layout_rdo_speed.run {
            // Only direct RadioButton children get the listener; other children and nested buttons
            // do not.
            for (i in 0 until childCount) {
                val v = getChildAt(i)
                if (v is RadioButton) {
                    v.setOnClickListener(speedClickListener)
                }
            }
        }
    }

    override fun onDetach(widget: View, holder: Holder) {
        holder.layout_rdo_speed.setOnCheckedChangeListener(null)
        widget.setOnClickListener(null)
    }

    /**
     * If the view already has a size and no layout is pending, the group is shifted right by its
     * own width (for example 300 px) and slides back to 0. Otherwise this start waits for the next
     * layout, when the width is known.
     */
    override fun onAttachAnimate(enter: Boolean, widget: View, holder: Holder) {
        // 等待widget布局好后再进行动画
        if ((if (Build.VERSION.SDK_INT < 19) widget.width > 0 && widget.height > 0 else widget.isLaidOut) &&
            !widget.isLayoutRequested) {
            holder.layout_rdo_speed.translationX = holder.layout_rdo_speed.width.toFloat()
            holder.layout_rdo_speed.animate().translationX(0f).start()
        } else {
            widget.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first so the slide runs only once, not on every
                    // later layout.
                    widget.removeOnLayoutChangeListener(this)
                    holder.layout_rdo_speed.translationX = holder.layout_rdo_speed.width.toFloat()
                    holder.layout_rdo_speed.animate().translationX(0f).start()
                }
            })
        }
    }

    /**
     * completer is passed as the end action, so it runs only after the group has slid out by its
     * full width.
     */
    override fun onDetachAnimate(widget: View, holder: Holder, completer: () -> Unit) {
        holder.layout_rdo_speed.animate()
            .translationX(holder.layout_rdo_speed.width.toFloat())
            .withEndAction(completer)
            .start()
    }
}
