/*
 * Wraps PopupWindow so that its background is applied only while outside touches are enabled: the
 * background and that flag are switched together. setBackgroundDrawable only records the drawable
 * and re-runs setOutsideTouchable. That method then installs the drawable, or a transparent
 * fallback, or clears the background.
 */
package com.callerex.gsl.gslsaascore.windows

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 快速创建View的PopupWindow
 *
 * 如果点击window外部无法关闭外部触摸失效请调用[setOutsideTouchable]方法
 */
open class BasePopupWindow(val context: Context) : PopupWindow() {

    /** 保存背景样式  */
    private var mBackgroundDrawable: Drawable? = null

    init {
        initBasePopupWindow()
    }

    private fun addKeyListener(view: View?) {
        view?.run {
            isFocusable = true
            isFocusableInTouchMode = true
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (keyCode != KeyEvent.KEYCODE_BACK) return false
                    dismiss()
                    return true
                }

            })
        }
    }

    private fun initBasePopupWindow() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Goes through the override below, so a transparent background is installed here as well.
        isOutsideTouchable = true // 默认点击背景消失
        isFocusable = true
    }

    /**
     * 保存背景，实际设置由[setOutsideTouchable]根据外部触摸状态决定
     *
     * @param background set the background(nonnull)
     */
    override fun setBackgroundDrawable(background: Drawable) {
        mBackgroundDrawable = background
        // Assigning the current value to itself re-runs the override, which applies the new
        // drawable only if outside touch is on.
        isOutsideTouchable = isOutsideTouchable
    }

    override fun setOutsideTouchable(touchable: Boolean) {
        super.setOutsideTouchable(touchable)

        if(touchable){
            // The transparent fallback is created once and kept, so later calls reuse it.
            if (mBackgroundDrawable == null) {
                mBackgroundDrawable = ColorDrawable(Color.TRANSPARENT)
            }
            super.setBackgroundDrawable(mBackgroundDrawable)
        } else {
            super.setBackgroundDrawable(null)
        }
    }

}
