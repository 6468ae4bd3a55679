/*
 * Shows the installed version name and lets the user check for an update. A tap on the update
 * action builds a new VersionManager that reports back to this activity through its
 * VersionManager.View methods. Only onCheckFinished reacts, with a dialog saying the app is
 * already on the latest version; the download and dismiss callbacks do nothing.
 */
package com.alrolia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.popups.AJZDialog;
import com.alrolia.update.VersionManager;
import com.alrolia.user.R;
import com.alrolia.utils.ReportUtils;
import com.blankj.utilcode.util.AppUtils;

public class AboutActivity extends CommonBaseActivity implements View.OnClickListener, VersionManager.View {
	public AboutActivity() {
		super(R.layout.user_about_activity);
		// Registered in the constructor, so the stay-time event is in place before any lifecycle
		// callback runs.
		ReportUtils.INSTANCE.setPageStayEvent(this, "about_timeEvent");
	}

	private void checkVersion() {
		VersionManager update = new VersionManager();
		// Every tap creates its own VersionManager, so repeated taps start separate checks.
		update.checkUpdate(this, this, false);
	}

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();

        findViewById(R.id.action_update).setOnClickListener(this);
        ((TextView) findViewById(R.id.version)).setText(AppUtils.getAppVersionName());
    }

	@Override
	protected String getPageCode() {
		return "/ard/student/about";
	}

	@Override
    protected String initToolbar() {
        return "关于";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_update) {
            checkVersion();
        }
    }

	@Override
	public void onDownloadError() {

	}

	@Override
	public void onDownloadProgress() {


	}

	@Override
	public void onDownloadComplete() {

	}

	@Override
	public void onCheckFinished() {
		// The dialog message says the app is already up to date, with a single confirm button, and
		// can be dismissed by back or outside touch.
		AJZDialog.Builder builder = new AJZDialog.Builder(this);
		builder.setMessage("已更新到最新版本");
		builder.setPositiveText("确定");
		builder.setCancelable(true);
		builder.show();
	}

	@Override
	public void onUpdateDismissed() {

	}
}
