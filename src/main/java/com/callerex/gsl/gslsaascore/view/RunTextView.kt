/*
 * TextView subclass whose constructors only forward to TextView and whose one change in behavior
 * is the isFocused override.
 */
package com.callerex.gsl.gslsaascore.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewDebug
import android.widget.TextView

/**
 * 始终返回已获取焦点，使跑马灯文字持续滚动
 */

public class RunTextView :TextView{
    constructor(context:Context) : super(context){}
    constructor(context:Context,attrs:AttributeSet) : super(context,attrs){}
    constructor(context:Context,attrs:AttributeSet,defStyleAttr:Int) : super(context,attrs,defStyleAttr){}

    /**
     * Only isFocused is overridden, so other focus queries still reflect the view's real focus
     * state.
     */
    @ViewDebug.ExportedProperty(category = "focus")
     override fun isFocused():Boolean{
        return true
    }
}
