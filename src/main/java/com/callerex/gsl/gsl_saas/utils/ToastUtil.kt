/*
 * Shows short toasts drawn from a custom layout with one text view, keeping the most recent toast
 * in a shared field that each call overwrites.
 */
package com.callerex.gsl.gsl_saas.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.callerex.gsl.gsl_saas.R

object ToastUtil {
    private var toast: Toast? = null

    fun showShort(context: Context?, msg: String, gravity: Int) {
        // The toast is built on the application context, but the layout is inflated from the
        // context passed in.
        toast = Toast(context?.applicationContext)
        val textEntry = LayoutInflater.from(context).inflate(R.layout.gsl_saas_layout_toast, null)
        val toastView: TextView? = textEntry.findViewById<TextView>(R.id.tvContent)
        toast?.view = textEntry
        toast?.duration = Toast.LENGTH_SHORT
        toastView?.text = msg
        // Zero offsets leave the toast exactly where the gravity places it.
        toast?.setGravity(gravity, 0, 0)
        toast?.show()
    }
  fun toastCenter(context: Context,msg: String){
      showShort(context,msg, Gravity.CENTER)
  }
}
