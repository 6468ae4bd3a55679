/*
 * Defines the video controller overlay: a top bar and a bottom bar with a seek bar, play and sound
 * buttons, a time label and a speed label. Callers set playing, duration, position, buffered and
 * speedInfo at any time. Each setter stores the value and pushes it to the views only when a
 * widget instance exists. onCreate and onAttach copy the stored values back onto new views. User
 * actions leave through the registered listeners. While the user drags the seek bar, position
 * updates stop reaching the views, so the drag is not overwritten. Showing slides the bars in from
 * the edges, and hiding slides them out before the base class is told to finish.
 */
package com.callerex.gsl.saas.playback

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.saas.view.GslSaasFrameWidget
import com.callerex.gsl.saas.view.GslSaasPlaybackSeekView

/**
 * ==============================================
 * CLASS: 视频控制器
 * ==============================================
 */
internal class GslSaasPlaybackController(panel: FrameLayout) : GslSaasPlaybackFlashWidget<GslSaasPlaybackController.Holder>(
        panel, R.layout.gsl_saas_playback_controller
) {
    /**
     * Looks up every view once when the widget is created, and fails fast if the layout lacks any
     * id.
     */
    class Holder(widget: View) : GslSaasFrameWidget.Holder {
        val layout_top = widget.findViewById<View>(R.id.layout_top)!!
        val layout_bottom = widget.findViewById<View>(R.id.layout_bottom)!!
        val v_video_seek = widget.findViewById<GslSaasPlaybackSeekView>(R.id.v_video_seek)!!
        val v_video_play = widget.findViewById<View>(R.id.v_video_play)!!
        val v_video_sound = widget.findViewById<View>(R.id.v_video_sound)!!
        val tv_video_position = widget.findViewById<TextView>(R.id.tv_video_position)!!
        val tv_video_speed = widget.findViewById<TextView>(R.id.tv_video_speed)!!
    }

    /** 是否播放 */
    var playing = false
        set(value) {
            // Runs only on a real change, so the listener never fires twice for the same state.
            if (value != field) {
                field = value
                // Without a live instance only the field changes, and onCreate later applies it to
                // the play button.
                instance?.get()?.run {
                    holder.v_video_play.isSelected = value
                }
                // 状态变更回调
                onPlayingChangeListener?.invoke(value)
            }
        }

    /** 是否可见 */
    val visible: Boolean
        get() = when (state) {
            // The controller still counts as visible during the delay before hiding, and stops
            // counting as soon as the slide-out animation begins.
            State.ATTACHED -> true
            State.DETACHING_DELAY -> true
            State.DETACHING_ANIMATE -> false
            State.DETACHED -> false
        }

    /** 总时长 */
    var duration: Int = 0
        set(value) {
            // Stores the value unconditionally and refreshes the label, because the total time is
            // part of the formatted text.
            field = value
            instance?.get()?.run {
                holder.v_video_seek.duration = value
                holder.tv_video_position.text = formatPosition()
            }
        }

    /** 播放位置 */
    var position: Int = 0
        set(value) {
            // The field is always updated, even while seeking, so the latest player position is at
            // hand once the drag ends.
            field = value
            // Skips the view update during a drag, so the seek thumb and label keep showing the
            // dragged position.
            if (!seeking) {
                instance?.get()?.run {
                    holder.v_video_seek.position = value
                    holder.tv_video_position.text = formatPosition()
                }
            }
        }

    /** 缓冲进度 */
    var buffered: Int = 0
        set(value) {
            // Has no equality check, so every call reaches the seek bar.
            field = value
            instance?.get()?.run {
                holder.v_video_seek.buffered = value
            }
        }

    /** 倍速信息 */
    var speedInfo: String = "倍速"
        set(value) {
            // The default text is shown until the player reports a speed.
            if (value != field) {
                field = value
                instance?.get()?.run {
                    holder.tv_video_speed.text = value
                }
            }
        }

    /** Seek 监听时的状态 */
    private var seeking: Boolean = false
    /** formatPosition 使用的 StringBuilder */
    private val formatPositionBuilder = StringBuilder()

    // =================================================================================================================

    /** 将播放位置和总时长（毫秒）构建为字符串 */
    fun formatPosition(positionMs: Int = position): String {
        // 清空 StringBuilder
        formatPositionBuilder.delete(0, formatPositionBuilder.length)

        // Whole seconds are truncated, so 1999 ms counts as 1 second.
        val positionSeconds = positionMs / 1000
        val positionMinutes = positionSeconds / 60
        val positionHours = positionMinutes / 60

        val positionSecondValue = positionSeconds % 60
        val positionMinuteValue = positionMinutes % 60
        // Hours are not wrapped, and positions past 24 hours keep counting up.
        val positionHourValue = positionHours

        // For example, 3725000 ms gives 1 h, 2 min and 5 s, printed as "1:02:05".
        val durationHours = duration / 1000 / 60 / 60
        val durationMinutes = duration / 1000 / 60 % 60
        val durationSeconds = duration / 1000 % 60

        // Hours appear only when non-zero, without padding. For 65000 ms the position part is
        // "01:05", giving "01:05 / 1:02:05" against a 3725000 ms duration.
        if (positionHourValue > 0) {
            formatPositionBuilder.append(positionHourValue).append(":")
        }
        if (positionMinuteValue >= 10) {
            formatPositionBuilder.append(positionMinuteValue)
        } else {
            formatPositionBuilder.append("0").append(positionMinuteValue)
        }
        formatPositionBuilder.append(":")
        if (positionSecondValue >= 10) {
            formatPositionBuilder.append(positionSecondValue)
        } else {
            formatPositionBuilder.append("0").append(positionSecondValue)
        }
        formatPositionBuilder.append(" / ")
        if (durationHours > 0) {
            formatPositionBuilder.append(durationHours).append(":")
        }
        if (durationMinutes >= 10) {
            formatPositionBuilder.append(durationMinutes)
        } else {
            formatPositionBuilder.append("0").append(durationMinutes)
        }
        formatPositionBuilder.append(":")
        if (durationSeconds >= 10) {
            formatPositionBuilder.append(durationSeconds)
        } else {
            formatPositionBuilder.append("0").append(durationSeconds)
        }
        return formatPositionBuilder.toString()
    }

    /** 播放器状态变更回调 */
    private var onPlayingChangeListener: ((Boolean) -> Unit)? = null
    /**
     * Only one listener is kept, and a second call replaces the first.
     */
    fun setOnPlayingChangeListener(listener: (Boolean) -> Unit) { onPlayingChangeListener = listener }

    /** 视频 Seek 回调 */
    private var onSeekListener: ((Int) -> Unit)? = null;
    fun setOnSeekListener(listener: (Int) -> Unit) { onSeekListener = listener }

    /** 倍速点击回调 */
    private var onSpeedClickListener: (() -> Unit)? = null;
    fun setOnSpeedClickListener(listener: () -> Unit) { onSpeedClickListener = listener }

    /** 声音点击回调 */
    private var onSoundClickListener: (() -> Unit)? = null;
    fun setOnSoundClickListener(listener: () -> Unit) { onSoundClickListener = listener }

    // =================================================================================================================

    override fun onCreate(widget: View): Holder {
        // 创建 Holder
        val holder = Holder(widget)

        // 更新状态
        holder.v_video_play.isSelected = playing
        // Copies values the setters may have stored while no widget existed.
        holder.tv_video_speed.text = speedInfo

        // 设置监听器
        holder.v_video_seek.setOnSeekListener(object : GslSaasPlaybackSeekView.OnSeekListener {
            override fun onSeekStart(position: Int) {
                // Sets the flag before calling hold(), so position updates stop from the first
                // touch.
                seeking = true
                hold()
            }

            override fun onSeekEnd(position: Int) {
                // Reports the final position before clearing the flag, so the next position update
                // can move the thumb again.
                onSeekListener?.invoke(position)
                seeking = false
            }

            override fun onSeekChanged(position: Int) {
                // Shows the dragged time without touching the position field.
                holder.tv_video_position.text = formatPosition(position)
            }
        })
        // 设置倍速的监听
        holder.tv_video_speed.setOnClickListener {
            onSpeedClickListener?.invoke()
        }
        // 设置声音的监听
        holder.v_video_sound.setOnClickListener {
            onSoundClickListener?.invoke()
        }
        // 设置播放按钮的监听
        holder.v_video_play.setOnClickListener {
            playing = !playing
        }

        // 返回 Holder
        return holder
    }

    /**
     * Refreshes the seek bar and label from stored state each time the widget attaches.
     */
    override fun onAttach(widget: View, holder: Holder) {
        holder.v_video_seek.duration = duration
        holder.v_video_seek.position = position
        holder.v_video_seek.buffered = buffered
        holder.tv_video_position.text = formatPosition()
    }

    override fun onAttachAnimate(animated: Boolean, widget: View, holder: Holder) {
        // isLaidOut exists only from API 19, so older devices use a non-zero size instead.
        val isLaidOut = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            widget.isLaidOut
        } else {
            widget.width > 0 && widget.height > 0
        }
        // Bar heights are only valid after layout, so the slide-in starts at once only when layout
        // is done and none is pending.
        if (isLaidOut && !widget.isLayoutRequested) {
            // The top bar starts shifted up by its own height and the bottom bar down by its own
            // height, and both animate back to 0.
            holder.layout_top.translationY = -holder.layout_top.height.toFloat()
            holder.layout_top.animate().translationY(0F).start()
            holder.layout_bottom.translationY = holder.layout_bottom.height.toFloat()
            holder.layout_bottom.animate().translationY(0F).start()
        } else {
            widget.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removes itself first, so the slide-in runs on the first layout pass only.
                    widget.removeOnLayoutChangeListener(this)
                    holder.layout_top.translationY = -holder.layout_top.height.toFloat()
                    holder.layout_top.animate().translationY(0F).start()
                    holder.layout_bottom.translationY = holder.layout_bottom.height.toFloat()
                    holder.layout_bottom.animate().translationY(0F).start()
                }
            })
        }
    }

    override fun onDetachAnimate(widget: View, holder: Holder, completer: () -> Unit) {
        // One shared countdown of 2 means the completer runs once, after both bars end: the first
        // end takes the count to 1 and the second to 0.
        val runnable = CountdownRunnable(2, completer)
        holder.layout_top.animate().translationY(-holder.layout_top.height.toFloat()).withEndAction(runnable).start()
        holder.layout_bottom.animate().translationY(holder.layout_bottom.height.toFloat()).withEndAction(runnable).start()
    }

    /**
     * The callback fires only when the count reaches exactly zero, so any further run takes the
     * count negative without firing again.
     */
    private class CountdownRunnable(private var count: Int, private val callback: () -> Unit) : Runnable {
        override fun run() {
            count--
            if (count == 0) {
                callback.invoke()
            }
        }
    }

}
