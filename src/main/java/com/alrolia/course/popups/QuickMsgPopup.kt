/*
 * Shows a small fixed-size list of preset messages anchored near a view and hands the tapped
 * message to a listener. The constructor inflates the list, attaches a LiveQuickChatAdapter over
 * the messages list and builds a 128 by 123 dp PopupWindow. setMessages refills that same list
 * instance in place and notifies the adapter, so later taps index the current contents. A row tap
 * forwards messages[position] and then dismisses, which in turn fires the optional dismiss
 * listener.
 */
package com.alrolia.course.popups

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolia.course.R
import com.alrolia.recycler.adapter.LiveQuickChatAdapter
import com.scwang.smart.refresh.layout.util.SmartUtil

class QuickMsgPopup constructor(context: Context?) {
    private val popupWindow: PopupWindow
    private var contentView: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Passed to the adapter at construction, so replace its contents rather than the reference.
     */
    private val messages = ArrayList<String>()
    private val adapter: LiveQuickChatAdapter
    private var itemClickListener: ItemClickListener? = null
    private var dismissListener: DismissListener? = null

    fun showAsDropDown(view: View) {
        if (popupWindow == null) return
        // Repeat calls while showing do nothing, and each fresh show starts scrolled to the top.
        if (!popupWindow.isShowing) {
            recyclerView?.scrollToPosition(0)
            // Shifts left by 132 dp, slightly more than the 128 dp width, and down by 20 dp from
            // the anchor.
            popupWindow.showAsDropDown(
                view, -SmartUtil.dp2px(132f),
                SmartUtil.dp2px(20f), Gravity.START or Gravity.TOP
            )
        }
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    fun setMessages(data: List<String>) {
        this.messages.clear()
        this.messages.addAll(data)
        adapter.notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        this.itemClickListener = listener
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    init {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.course_quick_msg_layout, null)
            recyclerView = contentView!!.findViewById(R.id.rv_quick_msg)
        }
        // A null context throws here.
        adapter = LiveQuickChatAdapter(context!!, messages)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        adapter.setItemClickListener(object : LiveQuickChatAdapter.ItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                itemClickListener?.onItemClick(messages[position])
                dismiss()
            }
        })
        popupWindow = PopupWindow(
            contentView, SmartUtil.dp2px(128f),
            SmartUtil.dp2px(123f), false
        )
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.setTouchInterceptor(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss()
            }
            false
        })


        popupWindow.setOnDismissListener(PopupWindow.OnDismissListener {
            // Fires on every dismissal path, including row taps and outside touches.
            if (dismissListener != null) dismissListener?.onDismiss()
        })

    }

    interface ItemClickListener {
        fun onItemClick(msg: String)
    }

    interface DismissListener {
        fun onDismiss()
    }
}
