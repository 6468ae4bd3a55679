/*
 * A live-room overlay that inflates a top and a bottom bar, wires their buttons, and drives one
 * status label from either the class state or the network quality. Chat input, through the text
 * window or the hot-word dialog, is checked against isMute when it opens and again when it sends,
 * and setting isMute to true closes whatever is open. The bars are shown at construction and again
 * on each touch release outside both of them. setClassStatus must store the state first, because
 * setNetworkQuality only writes the shared label while that state is ROOM_STATE_LIVING, and the
 * later of the two calls wins. Sent text and back clicks go to the listener given to
 * setOnItemClickListener.
 */
package com.callerex.gsl.gsl_saas.live

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.gsl_saas.im.view.GSLHotWordDialog
import com.callerex.gsl.gsl_saas.utils.KeyBoardUtil
import com.callerex.gsl.gsl_saas.utils.ToastUtil
import com.callerex.gsl.gsl_saas.utils.Tools
import com.callerex.gsl.gsl_saas.view.GSLInputSoftWindow
import com.callerex.gsl.manager.room.constant.GslRoomState

class GSLLiveToolBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The setter runs updateIMMuteUI on every assignment, even when the value does not change.
     * Only true has an effect; setting it back to false reopens nothing.
     */
    var isMute = false
        set(value) {
            field = value
            updateIMMuteUI()
        }

    interface OnItemClickListener{
        fun onSend(content: String)
        fun onBack()
    }
    private var imHotwordDialog: GSLHotWordDialog? = null

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Starts as unknown, so setNetworkQuality ignores every report until setClassStatus stores
     * ROOM_STATE_LIVING.
     */
    var currentRoomStatus = GslRoomState.ROOM_STATE_UNKONW  //当前课程状态
    var mTopBar:View? = null
    var mBottomBar:View? = null
    private var mBarAnim: GSLBarAnim? = null

    init {
        val view : View = LayoutInflater.from(context).inflate(R.layout.gsl_saas_layout_toolbar, this)
        mTopBar = view.findViewById<RelativeLayout>(R.id.topBar)
        mBottomBar = view.findViewById<LinearLayout>(R.id.bottomBar)
        // The !! here means the layout must contain topBar and bottomBar, or construction throws.
        mBarAnim = GSLBarAnim(context, mTopBar!!, mBottomBar!!)
        mBarAnim?.showBar()

        findViewById<ImageView>(R.id.ivEye)!!.setOnClickListener {
            // eyeShield returns a positive id when it has just added the overlay, and -1 when it
            // removed it or the context is not an Activity. The icon's selected state therefore
            // follows the overlay.
            val viewId = UIController.eyeShield(context)
            findViewById<ImageView>(R.id.ivEye)!!.isSelected = viewId > 0
        }

        findViewById<ImageView>(R.id.ivInput)!!.setOnClickListener {
            if (isMute) {
                ToastUtil.toastCenter(context.applicationContext, context.getString(R.string.gsl_saas_teacher_close_im))
                return@setOnClickListener
            }
            // Mute is checked again at send time because it can change while the input window is
            // open.
            UIController.showInputWindow(findViewById<ImageView>(R.id.ivInput)!!, context, object : GSLInputSoftWindow.onClickSendListener {
                override fun onSend(content: String) {
                    if (isMute) {
                        ToastUtil.toastCenter(context.applicationContext, context.getString(R.string.gsl_saas_teacher_close_im))
                        return
                    }
                    mOnItemClickListener?.onSend(content)
                }
            })
        }
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { mOnItemClickListener?.onBack() }

        findViewById<ImageView>(R.id.ivHotWord)!!.setOnClickListener {
            if (isMute) {
                ToastUtil.toastCenter(context.applicationContext, context.getString(R.string.gsl_saas_teacher_close_im))
            } else {
                // The dialog is built once and reused. Its callbacks only hide it, so show() can
                // bring it back; release() is the one place that dismisses it.
                if (imHotwordDialog == null) {
                    imHotwordDialog = GSLHotWordDialog(context).apply {
                        setOnClickListener(object : GSLHotWordDialog.OnClickListener {
                            override fun onClickBtnClose() {
                                imHotwordDialog?.hide()
                            }

                            // An emoji is sent unless muted, and the dialog is hidden in both
                            // cases.
                            override fun onClickEmoji(text: String) {
                                if (isMute) {
                                    ToastUtil.toastCenter(context.applicationContext, context.getString(R.string.gsl_saas_teacher_close_im))
                                } else {
                                    mOnItemClickListener?.onSend(text)
                                }
                                imHotwordDialog?.hide()
                            }
                        })
                    }
                }
                imHotwordDialog?.show()
            }
        }

    }

    /**
     * Acts only when muted: it hides the hot-word dialog if it is showing and has UIController
     * dismiss the shared input window.
     */
    private fun updateIMMuteUI() {
        if (isMute) {
            if (null != imHotwordDialog && imHotwordDialog?.isShowing == true) {
                imHotwordDialog?.hide()
            }
            UIController.hideInputWindow()
        }
    }



    /**
     * 重写分发事件方法处理内容区域所有事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only an ACTION_UP outside both bars, as judged by Tools.isInView, re-shows them. The
        // event is still passed to super, so taps on children work as usual.
        if(ev != null && MotionEvent.ACTION_UP == ev.action
                && !Tools.isInView(ev, mTopBar)
                && !Tools.isInView(ev, mBottomBar)) {
            mBarAnim?.showBar()
        }

        return super.dispatchTouchEvent(ev)
    }


    /**
     * 设置当前课程状态
     * @param state 课程状态:未开始直播/正在直播(需要处理sdk提供的网络质量)/课间休息/课程结束
     */
    fun setClassStatus(state: GslRoomState) {
        // Stored before the label is touched so that later setNetworkQuality calls know whether to
        // apply.
        currentRoomStatus = state
        when(state){
            GslRoomState.ROOM_STATE_WAITING -> {
                findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_network_quality)!!.text = "未开始"
                findViewById<TextView>(R.id.tv_network_quality)!!.setTextColor(resources.getColor(R.color.gsl_saas_white))
                findViewById<TextView>(R.id.tv_network_quality)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.gsl_saas_icon_status_waiting, 0, 0, 0);
            }
            GslRoomState.ROOM_STATE_END ->{
                findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_network_quality)!!.text = "已结束"
                findViewById<TextView>(R.id.tv_network_quality)!!.setTextColor(resources.getColor(R.color.gsl_saas_class_end))
                findViewById<TextView>(R.id.tv_network_quality)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.gsl_saas_icon_status_end, 0, 0, 0);
            }
            GslRoomState.ROOM_STATE_SUSPEND ->{
                findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_network_quality)!!.text = "课间休息中"
                findViewById<TextView>(R.id.tv_network_quality)!!.setTextColor(resources.getColor(R.color.gsl_saas_class_suspend))
                findViewById<TextView>(R.id.tv_network_quality)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.gsl_saas_status_suspend, 0, 0, 0);
            }
            // Unknown hides the label. Any other state, LIVING included, leaves the label as it
            // was so that setNetworkQuality can fill it.
            GslRoomState.ROOM_STATE_UNKONW ->{
                findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * 设置网络质量
     * @param quality 网络质量:优/一般/差/无状态
     */
    fun setNetworkQuality(quality: NetworkQuality) {
        // Outside LIVING the whole call is ignored. For example, a GOOD report during
        // ROOM_STATE_SUSPEND keeps the break text and its icon on screen.
        if(currentRoomStatus == GslRoomState.ROOM_STATE_LIVING){
            when(quality){
                NetworkQuality.GOOD -> {
                    findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_network_quality)!!.text = "网络 | 优"
                    findViewById<TextView>(R.id.tv_network_quality)!!.setTextColor(resources.getColor(R.color.gsl_saas_network_good))
                    findViewById<TextView>(R.id.tv_network_quality)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.gsl_saas_network_quality_icon_good, 0, 0, 0);
                }
                NetworkQuality.POOR -> {
                    findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_network_quality)!!.text = "网络 | 一般"
                    findViewById<TextView>(R.id.tv_network_quality)!!.setTextColor(resources.getColor(R.color.gsl_saas_network_poor))
                    findViewById<TextView>(R.id.tv_network_quality)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.gsl_saas_network_quality_icon_poor, 0, 0, 0);
                }
                NetworkQuality.BAD -> {
                    findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_network_quality)!!.text = "网络 | 差"
                    findViewById<TextView>(R.id.tv_network_quality)!!.setTextColor(resources.getColor(R.color.gsl_saas_network_bad))
                    findViewById<TextView>(R.id.tv_network_quality)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.gsl_saas_network_quality_icon_bad, 0, 0, 0);
                }
                else -> findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.GONE
            }
        }
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }


    fun setTitle(name: String?){
        // The safe call makes a missing view a no-op, and a null name clears the title to an empty
        // string.
        findViewById<TextView>(R.id.tvRoomName)?.let {
            it.text = name ?: ""
        }
    }

    fun unregisterSoftInputChangedListener(activity: Activity){
        KeyBoardUtil.unregisterSoftInputChangedListener(activity)
    }

    /**
     * Dismisses the hot-word dialog for good; the input window held by UIController is not touched
     * here.
     */
    fun release(){
        imHotwordDialog?.dismiss()
    }


    enum class NetworkQuality{
        GOOD,POOR,BAD,NONE //优/一般/差/无状态
    }

}
