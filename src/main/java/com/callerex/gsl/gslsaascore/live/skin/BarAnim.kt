/*
 * Slides a top bar and a bottom bar in and out together, using enter and exit animations loaded
 * from resources. When the bars are hidden, showBar starts the enter animations and queues a
 * delayed message that later calls dismissBar. When they are already shown, showBar cancels that
 * message and hides them at once, so repeated calls toggle the bars. Two flags are shared by both
 * paths: isShow marks the bars as shown, and isMoving blocks a new transition while one is
 * running. Nothing happens unless the context is an Activity that is not finishing.
 */
package com.callerex.gsl.gslsaascore.live.skin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.callerex.gsl.gslsaascore.R

/**
 * 顶部底部bar显示处理
 */
class BarAnim(
    context: Context,
    topBar: View,
    bottomBar: View
) {
    companion object {
        /**
         * Message code used both to queue the automatic hide and to cancel it with removeMessages,
         * so the two must match.
         */
        private const val HIDE_TOOLBAR = 101
    }

    /**
     * Becomes true as soon as the enter animations start, and false only when the bottom bar's
     * exit animation ends.
     */
    private var isShow = false
    /**
     * Only the top bar's animation end clears this flag, so the top animation decides when the
     * next show or hide may begin.
     */
    private var isMoving = false
    private var mContext: Context?
    private val mTopBar: View
    private val mBottomBar: View
    private var hasStatus = false

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            dismissBar()
        }
    }
    private val hideRunnable: Runnable = object : Runnable {
        override fun run() {
            mHandler.obtainMessage(HIDE_TOOLBAR).sendToTarget()
        }
    }

    fun destory() {
        throw NullPointerException()
    }

    fun dismissBar() {
        if (isShow && mContext is Activity) {
            if ((mContext as Activity).isFinishing) return
            // A second hide request during a running transition is dropped rather than queued.
            if (isMoving) return
            isMoving = true
            val anim_top_bar = AnimationUtils.loadAnimation(
                mContext!!.applicationContext, R.anim.gsl_sass_core_anim_exit_from_top
            )
            val anim_bottom_bar = AnimationUtils.loadAnimation(
                mContext!!.applicationContext, R.anim.gsl_sass_core_anim_exit_from_bottom
            )
            // Stops any animation still attached before the exit animation starts, so the two do
            // not overlap.
            mTopBar.clearAnimation()
            anim_top_bar.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // The top bar going GONE also reopens transitions by clearing isMoving.
                override fun onAnimationEnd(animation: Animation) {
                    mTopBar.setVisibility(View.GONE)
                    isMoving = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            mTopBar.startAnimation(anim_top_bar)
            mBottomBar.clearAnimation()
            anim_bottom_bar.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // isShow is cleared here, so until the bottom exit ends a showBar call takes the
                // hide branch but is blocked by isMoving or isShow checks.
                override fun onAnimationEnd(animation: Animation) {
                    mBottomBar.setVisibility(View.GONE)
                    isShow = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            mBottomBar.startAnimation(anim_bottom_bar)
        }
    }

    fun showBar() {
        showBar(false)
    }

    fun showBar(hasStatus: Boolean) {
        // The flag is stored even when the call returns early below.
        this.hasStatus = hasStatus
        if (!isShow) {
            if (mContext is Activity) {
                if ((mContext as Activity).isFinishing) return
                if (isMoving) return
                isMoving = true
                val anim_top_bar = AnimationUtils.loadAnimation(
                    mContext!!.applicationContext, R.anim.gsl_sass_core_anim_enter_from_top
                )
                val anim_bottom_bar = AnimationUtils.loadAnimation(
                    mContext!!.applicationContext, R.anim.gsl_sass_core_anim_enter_from_bottom
                )
                anim_top_bar.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        isMoving = false
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                mTopBar?.let {
                    it.visibility = View.VISIBLE
                    it.startAnimation(anim_top_bar)
                }
                mBottomBar?.let {
                    it.visibility = View.VISIBLE
                    it.startAnimation(anim_bottom_bar)
                }
                // Automatic hide after 5000 ms: if shown at t=0 and not touched again, dismissBar
                // runs at about t=5s.
                mHandler.sendEmptyMessageDelayed(HIDE_TOOLBAR, 5000L)
                // Set right away rather than at animation end, so a quick second call takes the
                // hide branch.
                isShow = true
            }
        } else {
            // A tap while the bars are still entering is ignored; otherwise the pending automatic
            // hide is cancelled and the bars hide now.
            if (isMoving) return
            mHandler.removeMessages(HIDE_TOOLBAR)
            dismissBar()
        }
    }

    init {
        mContext = context
        mTopBar = topBar
        mBottomBar = bottomBar
    }
}
