/*
 * Shows the settings screen and wires each of its rows to an action. The inner Views holder binds
 * the layout's rows when the layout is set up, and sends their clicks and the eye-protection
 * switch back to the activity's private open* and setEyeProtector methods. Most rows open another
 * screen, either by an ARouter path or by a sibling activity's start helper. The supervision
 * summary is derived from ParentSupervisionUtils' overtime value. That summary is refreshed on
 * layout init and again on every onResume, and it dereferences views, so it relies on onInitLayout
 * having built the holder first.
 */
package com.alrolia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.helper.ViewHolder;
import com.alrolia.report.KV;
import com.alrolia.report.Report;
import com.alrolia.user.R;
import com.alrolia.user.utils.ParentSupervisionUtils;
import com.alrolia.utils.EyeProtector;
import com.alrolia.view.AJZText;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingActivity extends CommonBaseActivity {

    /**
     * Built in onInitLayout and null until then.
     */
    private Views views;

    public SettingActivity() {
        super(R.layout.user_activity_setting);
    }


    private void openAccountLogout() {
        // Opens the account-removal screen by router path; the second argument passes this
        // activity as the NavigationCallback.
        ARouter.getInstance().build("/user/AccountLogoutActivity").navigation(this, this);
    }

    private void openAbout() {
        AboutActivity.start(this);
    }

    private void openParentSupervision() {
        ParentSupervisionActivity.start(this);
        // The analytics event is sent right after the navigation request, whatever the screen
        // does.
        Report.INSTANCE.reportEvent("settings-click-parentcontrol");
    }

    private void openPrivacyPolicy() {
        Postcard p = ARouter.getInstance().build("/commonbusiness/webViewActivity");
        // The page heading and its address travel as the TITLE and URL extras of the shared web
        // view route.
        p.withString("TITLE", "隐私权相关政策");
        p.withString("URL", "https://static.example/docs/privacy-policy.html");
        p.navigation(this, this);
    }

    private void openUserAgreement() {
        Postcard p = ARouter.getInstance().build("/commonbusiness/webViewActivity");
        p.withString("TITLE", "用户服务条款");
        p.withString("URL", "https://static.example/docs/user-agreement.html");
        // Unlike the privacy page, this navigation passes only the context and no navigation
        // callback.
        p.navigation(this);
    }

    private void refreshSupervisionStatus() {
        ParentSupervisionUtils util = ParentSupervisionUtils.getInstance();
        // An overtime of 0 is shown as supervision being off in the muted color. Any other value
        // is shown as a minute count in red: for example 30 renders as 30 followed by the minutes
        // suffix.
        long overtime = util.getOvertime();

        if (overtime == 0) {
            views.contentSupervision.setText("未开启");
            views.contentSupervision.setTextColor(getColorCompat(R.color.ajzShade3));
        } else {
            views.contentSupervision.setText(String.format("%s分钟", overtime));
            views.contentSupervision.setTextColor(getColorCompat(R.color.ajzRed));
        }
    }

    @Override
    protected void onInitLayout() {
        // The holder looks up views and attaches listeners in its constructor, so it must be
        // created once the layout is in place.
        views = new Views();
        // The checked-change listener is already attached at this point. If the stored state
        // differs from the switch's initial state, this call goes through onCheckedChanged and
        // setEyeProtector, which writes the same value back and sends a report event.
        views.switchEyeProtector.setChecked(EyeProtector.INSTANCE.isEnabled());
        refreshSupervisionStatus();
    }

    // Goes back to the login page in a fresh task
    public void initStatusBar() {
        Postcard p = ARouter.getInstance().build("/login/loginActivity");
        // withFlags replaces any flags on the postcard and addFlags then adds NEW_TASK, so both
        // flags end up set; CLEAR_TASK only takes effect together with NEW_TASK.
        p.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        p.navigation(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return to this screen, so a limit changed on the supervision screen
        // is visible on coming back.
        refreshSupervisionStatus();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Holds the settings rows and is the single click and checked-change listener for all of them,
     * dispatching by view id.
     */
    class Views extends ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        ImageView iconEyeProtector;
        Switch switchEyeProtector;
        ImageView iconSupervision;
        ConstraintLayout actionSupervision;
        TextView contentSupervision;
        ImageView iconAbout;
        ConstraintLayout actionAbout;
        ConstraintLayout actionPrivacyAgreement;
        ConstraintLayout actionUserAgreement;
        ConstraintLayout accountRemove;
        AJZText actionLogout;

        Views() {
            super(SettingActivity.this);
            iconEyeProtector = findView(R.id.icon_eye_protector);
            switchEyeProtector = findView(R.id.action_eye_protector);
            iconSupervision = findView(R.id.icon_supervision);
            actionSupervision = findView(R.id.action_supervision);
            contentSupervision = findView(R.id.content_supervision);
            iconAbout = findView(R.id.icon_about);
            actionAbout = findView(R.id.action_about);
            actionPrivacyAgreement = findView(R.id.action_privacy_agreement);
            actionUserAgreement = findView(R.id.action_user_agreement);
            accountRemove = findView(R.id.account_remove);
            actionLogout = findView(R.id.action_logout);

            // All clickable rows share this listener, so a new row also needs its own branch in
            // onClick.
            actionSupervision.setOnClickListener(this);
            actionAbout.setOnClickListener(this);
            actionPrivacyAgreement.setOnClickListener(this);
            actionUserAgreement.setOnClickListener(this);
            actionLogout.setOnClickListener(this);
            accountRemove.setOnClickListener(this);
            switchEyeProtector.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the eye-protection switch is registered here, but the id is still checked
            // before acting.
            int id = buttonView.getId();
            if (id == R.id.action_eye_protector) {
                setEyeProtector(isChecked);
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; an id with no branch is ignored.
            int id = v.getId();
            if (id == R.id.action_supervision) {
                openParentSupervision();
            } else if (id == R.id.action_about) {
                openAbout();
            } else if (id == R.id.account_remove) {
                openAccountLogout();
            } else if (id == R.id.action_privacy_agreement) {
                openPrivacyPolicy();
            } else if (id == R.id.action_user_agreement) {
                openUserAgreement();
            } else if (id == R.id.action_logout) {
                // The logout row calls initStatusBar, which navigates to the login route in a
                // cleared task.
                SettingActivity.this.initStatusBar();
            }
        }
    }

    private void setEyeProtector(boolean status) {
        // The new state is written to EyeProtector first, then the event reports it as open or
        // close.
        EyeProtector.INSTANCE.setEnabled(status);
        Report.INSTANCE.reportEvent("settings-click-eyeprotection",
                KV.of("status", status ? "open" : "close"));
    }
}
