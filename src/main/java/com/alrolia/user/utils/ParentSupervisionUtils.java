/*
 * Enforces a parental usage limit. startSupervision saves a type and a limit in minutes, starts
 * the UseSupervision timer with that limit in milliseconds, and registers a listener that pauses
 * the timer in the background and resumes it in the foreground. When the timer reports overtime, a
 * full-screen activity shows the elapsed minutes and restarts supervision from the saved values
 * when it closes. Settings are kept in the "parent_supervision" preferences, so restoreSupervision
 * can resume after a restart.
 */
package com.alrolia.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.user.R;
import com.alrolia.utils.CustomSPUtils;
import com.alrolia.utils.UseSupervision;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

public class ParentSupervisionUtils implements UseSupervision.OvertimeListener {

    private static final ParentSupervisionUtils INSTANCE = new ParentSupervisionUtils();

    private ParentSupervisionUtils() {
    }

    public static ParentSupervisionUtils getInstance() {
        return INSTANCE;
    }

    public int getOvertime() {
        // A stored 0 means supervision is off, and 0 is also returned when nothing was saved.
        return CustomSPUtils.of("parent_supervision").getInt("overtime", 0);
    }

    public String getType() {
        return CustomSPUtils.of("parent_supervision").getString("type");
    }

    /**
     * Use is counted only while the app is in the foreground.
     */
    private final Utils.OnAppStatusChangedListener appStatusListener = new Utils.OnAppStatusChangedListener() {
        @Override
        public void onForeground(Activity activity) {
            UseSupervision.getInstance().resume();
        }

        @Override
        public void onBackground(Activity activity) {
            UseSupervision.getInstance().pause();
        }
    };

    public void restoreSupervision() {
        startSupervision(getType(), getOvertime());
    }

    public void stopSupervision() {
        UseSupervision.getInstance().stop();
        AppUtils.unregisterAppStatusChangedListener(appStatusListener);
    }

    /**
     * Both values are saved first so that restoreSupervision and the overtime screen restart with
     * them. A limit of 0 or less stops the timer and unregisters the listener instead. Example: 30
     * minutes gives 30 * 60 * 1000 = 1,800,000 ms; the product is an int, so limits above 35,791
     * minutes overflow.
     */
    public void startSupervision(String type, int overTime) {
        CustomSPUtils.of("parent_supervision").putString("type", type);
        CustomSPUtils.of("parent_supervision").putInt("overtime", overTime);
        if (overTime > 0) {
            UseSupervision.getInstance().start(overTime * 60 * 1000, this);
            AppUtils.registerAppStatusChangedListener(appStatusListener);
        } else {
            stopSupervision();
        }
    }

    @Override
    public void onOvertime(long min) {
        // The value passed as min is forwarded unconverted; the activity divides it by 60,000, so
        // it is read as milliseconds.
        Intent intent = new Intent(Utils.getApp(), StaticOvertimeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("use_length", min);
        ActivityUtils.startActivity(intent);
    }

    public static class StaticOvertimeActivity extends CommonBaseActivity {

        private long minutes;

        public StaticOvertimeActivity() {
            super(R.layout.user_activity_overtime);
        }

        @Override
        protected void onInitLayout() {
            TextView tv = findViewById(R.id.tv);
            tv.setText(getString(R.string.user_relax_tips, minutes));
            findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        @Override
        protected void onParseIntent(Intent intent) {
            // Converts the millisecond extra to whole minutes, e.g. 1,800,000 / 60 / 1000 = 30; a
            // missing extra gives 0.
            minutes = intent.getLongExtra("use_length", 0) / 60 / 1000;
        }

        @Override
        public void finish() {
            super.finish();
            // Zero transitions match the FLAG_ACTIVITY_NO_ANIMATION used at launch. The timer then
            // starts again with the stored type and limit, counting a fresh period.
            overridePendingTransition(0, 0);
            ParentSupervisionUtils parentSupervisionUtils = ParentSupervisionUtils.getInstance();
            parentSupervisionUtils.startSupervision(parentSupervisionUtils.getType(), parentSupervisionUtils.getOvertime());
        }

        /**
         * Left empty so the back key cannot dismiss the screen; only the close button calls
         * finish.
         */
        @Override
        public void onBackPressed() {
        }
    }
}
