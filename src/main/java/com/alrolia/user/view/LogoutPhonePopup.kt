/*
 * Shows a non-cancelable contact popup whose background slides up from below on show and back down
 * on dismiss. onCreate fills in the number text and routes both buttons to onClick, which either
 * opens the dialer and dismisses or only dismisses.
 */
package com.alrolia.user.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alrolia.popups.Popups
import com.alrolia.user.R
import com.alrolia.view.AJZText

class LogoutPhonePopup(context: Context) : Popups(context,
    R.layout.user_logout_phone_layout), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AJZText is assigned to a TextView here only to set its text.
        val contact: TextView = findViewById<AJZText>(R.id.phone)
        contact.text = "400-555-0100"
        // Non-cancelable, and both click branches in onClick end in dismiss().
        setPopupCancelable(false)
        findViewById<AJZText>(R.id.phone).setOnClickListener(this)
        findViewById<AJZText>(R.id.cancle).setOnClickListener(this)
    }

    override fun onShowAnimate(contentView: View?, clipBackground: View?) {
        // The base class gets null for the background, which is animated here instead: it starts
        // one full height below its place and slides to 0.
        super.onShowAnimate(contentView, null)
        clipBackground?.run {
            translationY = height.toFloat()
            animate()
                .translationY(0f)
                .start()
        }
    }

    override fun onDismissAnimate(contentView: View?, clipBackground: View?, endAction: Runnable?) {
        // The background slides down by its own height, and endAction runs when that slide ends;
        // with a null background only the base call receives endAction.
        super.onDismissAnimate(contentView, null, endAction)
        clipBackground?.run {
            animate()
                .translationY(height.toFloat())
                .withEndAction(endAction)
                .start()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.phone -> {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005550199"))
                context.startActivity(intent)
                dismiss()
            }
            R.id.cancle -> {
                dismiss()
            }
        }
    }

}
