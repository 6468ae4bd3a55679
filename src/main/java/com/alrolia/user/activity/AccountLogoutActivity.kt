/*
 * Shows an account logout screen where the user must tick an agreement row before the logout
 * action opens LogoutPhonePopup. Each tap on the row flips the agreed flag and swaps the tick icon
 * and the button background to match. Taps on the logout button while the flag is false are
 * ignored. The views holder is built in onInitLayout, and that must happen before any click can
 * arrive.
 */
package com.alrolia.user.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.alrolia.commonbase.base.CommonBaseActivity
import com.alrolia.helper.ViewHolder
import com.alrolia.user.R
import com.alrolia.user.view.LogoutPhonePopup
import com.alrolia.view.AJZText
import com.alrolia.view.Toolbar

@Route(path = "/user/AccountLogoutActivity")
class AccountLogoutActivity : CommonBaseActivity(R.layout.user_activity_account_logout),
        View.OnClickListener {

    /**
     * Starts false, so the logout button does nothing until the row has been tapped an odd number
     * of times.
     */
    private var agreed = false

    private lateinit var views: Views

    override fun onInitLayout() {
        views = Views().also {
            it.llAllowLogout.setOnClickListener(this)
            it.tvLogout.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_allow_logout -> {
                // The icon and the button background are both updated here, so they always match
                // the flag.
                agreed = !agreed
                if (agreed) {
                    views.ivAllow.setImageResource(R.drawable.user_icon_selected)
                    views.tvLogout.setBackgroundResource(R.drawable.user_action_button_background)
                } else {
                    views.ivAllow.setImageResource(R.drawable.user_icon_unselected)
                    views.tvLogout.setBackgroundResource(R.drawable.user_action_button_off_background)
                }
            }
            R.id.tv_logout -> {
                // This gate is the only thing that disables logout; the button itself stays
                // clickable, and only its background hints at the state.
                if (!agreed) {
                    return
                }
                LogoutPhonePopup(this).show()
            }
        }
    }

    /**
     * An inner class, so each lookup runs against this activity's layout; all four views must
     * exist there or the casts fail.
     */
    inner class Views : ViewHolder(this@AccountLogoutActivity) {
        private val toolbar: Toolbar = findView(R.id.toolbar_id) as Toolbar
        val llAllowLogout: LinearLayout = findView(R.id.ll_allow_logout) as LinearLayout
        val ivAllow: ImageView = findView(R.id.iv_allow) as ImageView
        val tvLogout: AJZText = findView(R.id.tv_logout) as AJZText
    }
}
