/*
 * Slides a top bar and a bottom bar into view together, then slides them out after five seconds or
 * on the next showBar call. showBar and dismissBar share two flags. isMoving blocks new calls
 * while an animation runs, and isShow decides whether showBar shows or dismisses. The handler
 * turns the delayed message 101 into a dismissBar call. Both paths do nothing unless the context
 * is an Activity that is not finishing.
 */
package com.callerex.gsl.gsl_saas.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.callerex.gsl.gsl_saas.R

class GSLBarAnim(context:Context, topBar:View, bottomBar:View) {
    private var mContext:Context? = null//保存上下文内存
    /**
     * Set true when the enter animations start and false only when the bottom exit animation ends,
     * so it also stays true while the bars slide out.
     */
    private var isShow:Boolean = false //记录变量，当前是否显示。
    /**
     * Set true before each show or dismiss and cleared in an onAnimationEnd callback; calls
     * arriving meanwhile return without effect.
     */
    private var isMoving:Boolean = false //记录变量，当前是否在移动
    private var hasStatus:Boolean = false //记录变量，标记当前tab显示时上部是否有顶部条
    private val mTopBar:View//顶部条
    private val mBottomBar:View//底部条

    init {
        this.mContext = context
        mTopBar = topBar
        mBottomBar = bottomBar
    }

    /**
     * 显示动画
     */
    fun showBar() {
        showBar(false)
    }

    fun showBar(hasStatus:Boolean) {
        this.hasStatus = hasStatus

        // Acts as a toggle: the first call with isShow false shows the bars, and a second call
        // before the timer fires cancels it and dismisses them.
        if (!isShow) {
            if (mContext is Activity) {
                if ((mContext as Activity).isFinishing) return

                //当前tab移动中，则不做处理。
                if (isMoving) return
                // Only the top bar's enter animation clears this flag, so the bottom bar's enter
                // animation is not tracked.
                isMoving = true

                //获取动画
                val mEnterTopAnim = AnimationUtils.loadAnimation(mContext!!.applicationContext, R.anim.gsl_saas_anim_enter_from_top)
                mEnterTopAnim.run {
                    setAnimationListener(object: Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {

                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            isMoving = false
                        }

                        override fun onAnimationRepeat(p0: Animation?) {

                        }
                    })
                }

                val mEnterBottomAnim = AnimationUtils.loadAnimation(mContext!!.applicationContext, R.anim.gsl_saas_anim_enter_from_bottom)

                if (mTopBar != null) {
                    //顶部条设置为显示，执行开始动画。
                    mTopBar.run {
                        visibility = View.VISIBLE
                        startAnimation(mEnterTopAnim)
                    }
                }

                if (mBottomBar != null) {
                    //底部条设置为显示，执行开始动画。
                    mBottomBar.run {
                        visibility = View.VISIBLE
                        startAnimation(mEnterBottomAnim)
                    }
                }

                //隐藏消息
                mHandler.sendEmptyMessageDelayed(101, 5000L)
                isShow = true
            }
        } else {
            if (isMoving) {
                return
            }
            // Dropping the pending 101 keeps a stale timer from hiding the bars early after a
            // later show.
            mHandler.removeMessages(101)
            dismissBar()
        }
    }

    fun destory() {
        throw NullPointerException()
    }

    fun dismissBar() {
        if (isShow) {
            if (mContext is Activity) {
                if ((mContext as Activity).isFinishing) return
                if (isMoving) return
                isMoving = true

                //退出动画定义
                val mExitTopAnim = AnimationUtils.loadAnimation(mContext!!.applicationContext, R.anim.gsl_saas_anim_exit_from_top)
                val mExitBottomAnim = AnimationUtils.loadAnimation(mContext!!.applicationContext, R.anim.gsl_saas_anim_exit_from_bottom)

                //清空顶部动画
                mTopBar.clearAnimation()
                mExitTopAnim.run {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                            // GONE, not INVISIBLE, so the hidden bar no longer takes layout space.
                            mTopBar.visibility = View.GONE
                            isMoving = false
                        }

                        override fun onAnimationStart(animation: Animation) {

                        }
                    })
                }
                mTopBar.startAnimation(mExitTopAnim)

                //清空底部动画
                mBottomBar.clearAnimation()
                mExitBottomAnim.run {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                            mBottomBar.visibility = View.GONE
                            // isShow flips only here, when the bottom bar finishes; until then
                            // showBar still takes its dismiss branch.
                            isShow = false
                        }

                        override fun onAnimationStart(animation: Animation) {

                        }
                    })
                }
                mBottomBar.startAnimation(mExitBottomAnim)
            }
        }
    }

    /**
     * With no Looper argument, the Handler binds to the looper of the thread that constructs this
     * object; every message it receives leads to dismissBar, whatever its what value.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object: Handler() {

        override fun handleMessage(msg: Message) {
            dismissBar()
        }

    }
    private val hideRunnable = Runnable { mHandler.obtainMessage(101).sendToTarget() }

}
