/*
 * Hosts a single fragment chosen by the launching intent. The "provider_type" extra picks how the
 * fragment is built: 1 instantiates a Fragment class passed as a serializable extra, and 2 looks
 * one up through an ARouter path string. Both hand the fragment the "bundle" extra as its
 * arguments. onCreate places the result in the frame container, or finishes at once when no
 * fragment could be made.
 */
package com.alrolia.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.course.R;
import com.alrolia.report.Report;
import com.alibaba.android.arouter.launcher.ARouter;

public class FragmentPanelActivity extends CommonBaseActivity {

    public FragmentPanelActivity() {
        super(R.layout.course_fragment_pannel_activity);
    }

    /**
     * Any provider type other than 1 or 2, including the -1 default for a missing extra, yields
     * null and so closes the activity.
     */
    private Fragment initStatusBar() {
        int providerType = getIntent().getIntExtra("provider_type", -1);
        switch (providerType) {
            case 1:
                return createClassFragment();
            case 2:
                return createRouteFragment();
            default:
                return null;
        }
    }

    private Fragment createRouteFragment() {
        // Any failure is reported and turned into null; for example, an unknown path makes
        // navigation return null and setArguments then throw.
        try {
            String clzName = getIntent().getStringExtra("fragment");
            Fragment fragment = (Fragment) ARouter.getInstance().build(clzName).navigation(this);
            Bundle bundle = getIntent().getBundleExtra("bundle");
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            Report.INSTANCE.reportThrowable(e);
            e.printStackTrace();
            return null;
        }
    }

    private Fragment createClassFragment() {
        try {
            // The class needs a public no-argument constructor for newInstance; a missing extra or
            // failed cast throws, and the catch turns that into null.
            Class<? extends Fragment> clz = (Class<? extends Fragment>) getIntent().getSerializableExtra("fragment");
            Fragment fragment = clz.newInstance();
            Bundle bundle = getIntent().getBundleExtra("bundle");
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            Report.INSTANCE.reportThrowable(e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Always uses provider type 1; type 2 is reached only by an intent that sets the path string
     * itself.
     */
    public static void start(Context context, Class<? extends Fragment> clz, Bundle bundle) {
        Intent intent = new Intent(context, FragmentPanelActivity.class);
        intent.putExtra("provider_type", 1);
        intent.putExtra("fragment", clz);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = initStatusBar();
        if (fragment == null) {
            finish();
        } else {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // replace removes any fragment already in the frame before adding this one.
            transaction.replace(R.id.frame, fragment);
            transaction.commit();
        }
    }
}
