/*
 * Full-screen notice dialog that back presses and outside taps cannot close. Its confirm button
 * dismisses it and then calls the optional listener's onConfirm.
 */
package com.alrolia.course.view.tips;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrolia.course.R;

public final class CourseVodUseManagerTips extends Dialog {
    private OnDismissListener dismissListener;

    public CourseVodUseManagerTips(Context context) {
        super(context, R.style.CourseAppTheme_TransparentDialog);
        initView(context);
        // With cancel turned off, the confirm button is the way out that this code provides.
        setCancelable(false);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.course_layout_vod_use_manager_tips_dialog, null);
        setContentView(view);
        // The dialog is dismissed before the callback runs. When no listener is set, pressing the
        // button just closes the dialog.
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            CourseVodUseManagerTips.this.dismiss();
            if (dismissListener != null) {
                dismissListener.onConfirm();
            }
        });

        Window window = getWindow();
        if (window != null) {
            // Stretches the window over the whole screen and dims what is behind it to 70%.
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setDimAmount(0.7f);
        }
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onConfirm();
    }
}
