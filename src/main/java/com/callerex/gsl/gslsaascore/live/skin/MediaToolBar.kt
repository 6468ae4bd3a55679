/*
 * Provides a live-room overlay that inflates a top and bottom bar, has BarAnim show them at the
 * end of any touch, and turns taps on its icons into calls on an OnItemClickListener set by the
 * host. The host pushes state in. Live status gates hand raising, isForbidden blocks chat, and
 * setHandStatus, setNetworkQuality and setNetError repaint their widgets. Every callback is read
 * through a null-safe call, so a tap made before its listener is set does nothing.
 */
package com.callerex.gsl.gslsaascore.live.skin

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.callerex.gsl.gslsaascore.R
import com.callerex.gsl.gslsaascore.logD
import com.callerex.gsl.gslsaascore.toastCenter
import com.callerex.gsl.gslsaascore.view.RunTextView
import com.callerex.gsl.gslsaascore.windows.InputSoftWindow

class MediaToolBar : FrameLayout {
    // 上下bar
    var mTopBar: View? = null
    var mBottomBar: View? = null

    //上下bar动画
    private var mBarAnim: BarAnim? = null

    //当前课程状态
    private var mCurrentLiveStatus = RoomVariable.getLIVESTATUS_UNSTART()

    //item点击相关事件
    private var mOnItemClickListener: OnItemClickListener? = null

    //点击聊天回调
    private var onClickChatListener : (()->Unit)?= null

    //是否禁言
    var isForbidden = false

    /**
     * Runs on the UP of every gesture over any child, before the children handle it, and never
     * consumes the event, so taps still reach the icons.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_UP) {
            mBarAnim?.showBar()
        }
        return super.dispatchTouchEvent(ev)
    }

    fun controlBar() {
        mBarAnim?.showBar()
    }

    constructor(context: Context) : super(context)

    /**
     * Only this constructor inflates the layout; a view built through either of the other two has
     * null bars and no click handlers until init is called.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )


    fun init(context: Context) {
        // Inflating with this as root attaches the layout to the toolbar, so view is the toolbar
        // itself and later findViewById calls search the same tree.
        val view = LayoutInflater.from(context).inflate(R.layout.gsl_sass_core_layout_toolbar, this)
        mTopBar = view.findViewById<RelativeLayout>(R.id.topBar)
        mBottomBar = view.findViewById<LinearLayout>(R.id.bottomBar)
        // Both bars must exist in the layout, or the !! throws here.
        mBarAnim = BarAnim(
            context,
            mTopBar!!, mBottomBar!!
        )
        mBarAnim?.showBar()
        //护眼
        view.findViewById<ImageView>(R.id.ivEye)!!.setOnClickListener {
            // The icon is selected only while UIController.eyeShield returns a positive value.
            val eyeShield = UIController.eyeShield(context)
            view.findViewById<ImageView>(R.id.ivEye)!!.isSelected = eyeShield > 0
        }
        //聊天
        view.findViewById<ImageView>(R.id.ivInput)!!.setOnClickListener {
            // Muted users get a toast, and neither the chat callback nor the input window runs.
            if (isForbidden){
                toastCenter(context.applicationContext, "已被禁言")
                return@setOnClickListener
            }
            onClickChatListener?.invoke()
            UIController.showInputWindow(
                view.findViewById<ImageView>(R.id.ivInput)!!,
                context,
                object : InputSoftWindow.onClickSendListener {
                    override fun onSend(content: String) {
                        // isForbidden is read again at send time because it can change while the
                        // input window is open.
                        if (isForbidden){
                            toastCenter(context.applicationContext, "已被禁言")
                        }else  mOnItemClickListener?.onSend(content)
                    }
                }
            )
        }
        //返回
        view.findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
            mOnItemClickListener?.onBack()
        }

        //举手
        view.findViewById<ImageView>(R.id.ivHandUp)!!.setOnClickListener {
            // Compares against the value last given to setLiveStatus; any status other than living
            // only shows the hint.
            if (mCurrentLiveStatus != RoomVariable.getLIVESTATUS_LIVING()) {
                toastCenter(context, "上课时举手老师才能看得见哦！")
                return@setOnClickListener
            }
            // The selected state is the local hand flag: from unselected, a tap selects the icon
            // and reports 1, and the next tap reports 0.
            it.isSelected = !it.isSelected
            mOnItemClickListener?.onHandUp(
                if (it.isSelected) {
                    1
                } else {
                    0
                }
            )

        }

    }

    /**
     * 设置标题
     */

    fun setTitle(title: String?) {

        // A null title clears the label instead of showing the text "null".
        findViewById<RunTextView>(R.id.tvRoomName)?.text = title ?: ""
    }

    /**
     * 设置onItemClickListener
     */

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * 设置点击聊天回调
     */
    fun setOnClickChatListener(callback: () -> Unit) {
        this.onClickChatListener = callback
    }


    /**
     * 设置课程状态
     */
    fun setLiveStatus(currentLiveStatus: Int) {
        this.mCurrentLiveStatus = currentLiveStatus
        logD("currentLiveStatus==$mCurrentLiveStatus")
    }

    /**
     * 设置网络信号 值
     */
    fun setNetworkQuality(quality: NetworkQuality) {
        // GOOD, POOR and BAD each set the label text, a matching color and a start-side icon; NONE
        // falls to the else branch and hides the label.
        when (quality) {
            NetworkQuality.GOOD -> {
                findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_network_quality)!!.text = "网络 | 优"
                findViewById<TextView>(R.id.tv_network_quality)!!
                    .setTextColor(resources.getColor(R.color.gsl_sass_core_network_good))
                findViewById<TextView>(R.id.tv_network_quality)!!
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.gsl_sass_core_network_quality_icon_good, 0, 0, 0
                    )
            }
            NetworkQuality.POOR -> {
                findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_network_quality)!!.text = "网络 | 一般"
                findViewById<TextView>(R.id.tv_network_quality)!!
                    .setTextColor(resources.getColor(R.color.gsl_sass_core_network_poor))
                findViewById<TextView>(R.id.tv_network_quality)!!
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.gsl_sass_core_network_quality_icon_poor, 0, 0, 0
                    )
            }
            NetworkQuality.BAD -> {
                findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_network_quality)!!.text = "网络 | 差"
                findViewById<TextView>(R.id.tv_network_quality)!!
                    .setTextColor(resources.getColor(R.color.gsl_sass_core_network_bad))
                findViewById<TextView>(R.id.tv_network_quality)!!
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.gsl_sass_core_network_quality_icon_bad, 0, 0, 0
                    )
            }
            else -> {
                findViewById<TextView>(R.id.tv_network_quality)!!.visibility = View.GONE
            }
        }
    }

    /**
     * 设置是否显示connectError
     */


    fun setNetError(isNetError: Boolean) {
        // True shows the error layout and false hides it. The tip and its link are rebuilt on every call.
        if (isNetError) {
            findViewById<LinearLayout>(R.id.errorLayout)!!.visibility = View.VISIBLE
            val tip = "咦？加载失败了\n请检查网络设施，或尝试 刷新页面"
            val builder = SpannableStringBuilder(tip)
            // Offsets 0 to 7 cover the seven characters before the newline, so the headline gets a
            // dark color and 14dp size; editing tip means updating these offsets.
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#222222")),
                0,
                7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                AbsoluteSizeSpan(14, true), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mOnItemClickListener?.onRefresh()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // 不调用 super，不显示默认的链接样式
                }
            }
            // The last four characters of tip form the refresh link; a tap on them calls
            // onRefresh, and the green span colors them because updateDrawState adds no link
            // style.
            builder.setSpan(
                clickableSpan,
                tip.length - 4,
                tip.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#75C82B")),
                tip.length - 4,
                tip.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A ClickableSpan receives taps only through LinkMovementMethod, and the transparent
            // highlight hides the press background.
            findViewById<TextView>(R.id.tvNetErrorTip)!!.movementMethod =
                LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.tvNetErrorTip)!!
                .setHighlightColor(ContextCompat.getColor(context, R.color.gsl_sass_core_transparent));
            findViewById<TextView>(R.id.tvNetErrorTip)!!.text = builder
        } else {
            findViewById<LinearLayout>(R.id.errorLayout)!!.visibility = View.GONE
        }

    }

    /**
     * 控制hand
     */
    fun setHandStatus(status: Int) {
        // Values other than 0, 1 and 2 leave the widgets unchanged.
        when (status) {
            0 -> {//正常
                findViewById<TextView>(R.id.tvHandStatus)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.ivHandUp)!!.isEnabled = true
                // the hand is down: the next tap raises it
                findViewById<ImageView>(R.id.ivHandUp)!!.isSelected = false
                findViewById<ImageView>(R.id.ivHandUp)!!.setImageResource(R.mipmap.gsl_sass_core_ic_tool_bar_handup_normal)

            }
            // isSelected is left as it is, so after a tap that raised the hand, the next tap
            // reports 0 and cancels.
            1 -> {//举手中
                findViewById<TextView>(R.id.tvHandStatus)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvHandStatus)!!.text =
                    context.getString(R.string.gsl_sass_core_handing)
                findViewById<ImageView>(R.id.ivHandUp)!!.isEnabled = true
                findViewById<ImageView>(R.id.ivHandUp)!!.setImageResource(R.mipmap.gsl_sass_core_ic_tool_bar_handup_ing)
            }
            // The icon is disabled, so taps are ignored while this state lasts.
            2 -> {//连接中
                findViewById<ImageView>(R.id.ivHandUp)!!.isEnabled = false
                findViewById<TextView>(R.id.tvHandStatus)!!.visibility = View.GONE
                findViewById<ImageView>(R.id.ivHandUp)!!.setImageResource(R.mipmap.gsl_sass_core_ic_tool_bar_handup_linked)
            }
        }

    }

    /**
     * 控制举手是否可用
     */
    fun setHandUpEnable(visible: Boolean) {
        // Despite the parameter name, this shows or removes the whole hand-raise container; it
        // does not touch the button's enabled state.
        findViewById<FrameLayout>(R.id.flHandUp)!!.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    enum class NetworkQuality {
        GOOD, POOR, BAD, NONE
    }


    /**
     * onHandUp receives 1 when the icon becomes selected and 0 when it is cleared.
     */
    interface OnItemClickListener {
        /**
         * 举手
         */
        fun onHandUp(status: Int)

        /**
         * 全屏
         */
        fun onFullScreen(isHorizontal: Boolean)

        /**
         * 刷新
         */
        fun onRefresh()

        /**
         * 发送
         */
        fun onSend(content: String)

        /**
         * 返回
         */
        fun onBack()
    }

}
