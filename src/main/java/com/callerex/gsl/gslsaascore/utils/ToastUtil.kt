/*
 * Shows a short custom toast inflated from gsl_sass_core_layout_toast, with the message in
 * tvContent, placed by the given gravity at zero offset.
 */
package com.callerex.gsl.gslsaascore.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.callerex.gsl.gslsaascore.R

object ToastUtil {
    private var toast: Toast? = null

    fun showShort(ctx: Context?, msg: String, where: Int) {
        // Each call builds a new Toast and overwrites the one held before.
        toast = Toast(ctx?.applicationContext)
        val root = LayoutInflater.from(ctx).inflate(R.layout.gsl_sass_core_layout_toast, null)
        val tv = root.findViewById<TextView>(R.id.tvContent)
        toast?.view = root
        toast?.duration = Toast.LENGTH_SHORT
        tv?.text = msg
        toast?.setGravity(where, 0, 0)
        toast?.show()
    }
}
