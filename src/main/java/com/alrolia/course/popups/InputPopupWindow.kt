/*
 * Wraps a full-width PopupWindow holding a text field and a send control that sits at the bottom
 * of the activity and brings up the soft keyboard. The constructor inflates the layout and
 * configures the window. Callers then fetch the field and send button through the getters to
 * attach their own handling, and call show. show opens the window and, after a short delay, looks
 * up the InputMethodManager; the dismiss listener hides the keyboard only once that lookup has
 * happened.
 */
package com.alrolia.course.popups

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.alrolia.course.R

@SuppressLint("WrongConstant")
class InputPopupWindow(mActivity: Activity) {
    private var popupWindow: PopupWindow? = null
    private var contentView: View? = null
    private var inputEditText: EditText? = null
    private var sendButton: TextView? = null
    private var inputMethodManager: InputMethodManager? = null
    private val activity: Activity


    val isShowing: Boolean
        get() = if (popupWindow == null) false else popupWindow!!.isShowing


    init {
        if (contentView == null) {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.course_input_layout, null)
            inputEditText = contentView!!.findViewById(R.id.et_chat)
            sendButton = contentView!!.findViewById(R.id.tv_send_msg)
        }

        if (popupWindow == null) {
            popupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false
            )
        }
        popupWindow!!.isTouchable = true
        // Focusable lets the EditText receive key input, and the soft input settings below let the
        // keyboard resize the window rather than cover it.
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.setBackgroundDrawable(ColorDrawable(0))
        popupWindow!!.setTouchInterceptor(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                popupWindow?.dismiss()
            }
            false
        })
        popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow!!.update()

        popupWindow!!.setOnDismissListener {
            // Until show's delayed task has run the manager is null, so a dismissal before then
            // hides no keyboard.
            if (inputMethodManager == null) return@setOnDismissListener

            if (inputMethodManager != null)
                inputMethodManager!!.hideSoftInputFromWindow(inputEditText?.windowToken, 0)
        }

        this.activity = mActivity
    }

    fun show() {
        popupWindow?.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        val window = activity.window
        // The 100 ms delay gives the just-shown window time to attach before the keyboard is
        // requested.
        window.decorView.postDelayed({
            inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager?.showSoftInput(inputEditText, 0)
        }, 100)
    }

    fun getInputEditText(): EditText? {
        return inputEditText
    }

    fun getSendButton(): TextView? {
        return sendButton
    }

    fun dismissAndClear() {
        // Text is cleared only when the window was showing; otherwise the field keeps its
        // contents.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            inputEditText?.setText("")
        }


    }
}
