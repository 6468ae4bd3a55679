/*
 * Shows a single fragment, chosen from intent extras, inside R.id.frame. A provider_type of 1
 * means the "fragment" extra is a Class created through its no-argument constructor; 2 means the
 * extra is an ARouter path. Any other type, or any failure while building the fragment, yields
 * null and the activity finishes without showing anything. start only builds the router form.
 */
package com.alrolia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.report.Report;
import com.alrolia.user.R;
import com.alibaba.android.arouter.launcher.ARouter;

public class FragmentPanelActivity extends CommonBaseActivity {
	public FragmentPanelActivity() {
		super(R.layout.fragment_pannel_activity);
	}

	private Fragment getFragment() {
		// A missing extra reads as -1 and falls to the default branch.
		switch (getIntent().getIntExtra("provider_type", -1)) {
			case 1: return getFragmentFromClass();
			case 2: return getFragmentFromRouter();
			default: return null;
		}
	}

	private Fragment getFragmentFromRouter() {
		try {
			String path = getIntent().getStringExtra("fragment");
			// A path that resolves to something other than a Fragment fails the cast; that
			// exception is caught below like any other.
			return (Fragment) ARouter.getInstance().build(path)
					.navigation(this);
		} catch (Exception e) {
			Report.INSTANCE.reportThrowable(e);
			e.printStackTrace();
			return null;
		}

	}

	private Fragment getFragmentFromClass() {
		try {
			// A missing extra gives a null class and a NullPointerException, and a class without
			// an accessible no-argument constructor fails in newInstance; both are reported and
			// turn into null.
			return (Fragment) ((Class) getIntent().getSerializableExtra("fragment")).newInstance();
		} catch (Exception e) {
			Report.INSTANCE.reportThrowable(e);
			e.printStackTrace();
			return null;
		}
	}

	public static void start(Context context, String router) {
		Intent intent = new Intent(context, FragmentPanelActivity.class);
		intent.putExtra("provider_type", 2);
		intent.putExtra("fragment", router);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Fragment fragment = getFragment();
		if (fragment == null) {
			// Nothing can be shown, so the empty panel is closed straight away.
			finish();
		} else {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// replace swaps out whatever fragment already sits in the frame.
			transaction.replace(R.id.frame, fragment);
			transaction.commit();
		}
	}
}
