/*
 * A shared no-op click listener that consumes clicks without doing anything.
 */
package com.callerex.gsl.gslsaascore.live

import android.view.View

/**
 * 空点击监听，仅拦截点击事件
 */
internal object InitViewClickListener : View.OnClickListener {

    override fun onClick(view: View) = Unit
}
