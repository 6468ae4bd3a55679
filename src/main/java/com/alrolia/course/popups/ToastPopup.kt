/*
 * Shows a text message in a popup centred over a given view that takes no touches and no key
 * focus. The constructor inflates the layout and wraps it in a PopupWindow sized to its content;
 * show writes the text into the message view and places the window, and dismiss hides it.
 */
package com.alrolia.course.popups

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.alrolia.course.R
import com.alrolia.view.AJZText

/**
 * 类的用途：文字Toast样式弹窗
 */
class ToastPopup(context: Context?) {

    private var contentView: View? = null
    private var messageText: AJZText? = null
    private val popupWindow: PopupWindow

    init {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.course_text_toast_popup, null)
            messageText = contentView?.findViewById(R.id.tv_msg)
        }
        // The last argument false creates the window without focus, matching the flags set just
        // below.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isTouchable = false
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = false
    }

    fun show(msg: String?, parent: View?) {
        popupWindow?.let {
            messageText!!.text = msg
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0)
        }
    }

    fun dismiss() {
        popupWindow?.let {
            // Checking isShowing lets dismiss be called before show or more than once without
            // effect.
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
}
