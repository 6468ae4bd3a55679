/*
 * Centered dialog that shows an icon and a message, built on the video player's centered dialog
 * base. setupView sizes the window and looks up the two views, so it must have run before show().
 * show() fills those views from resource ids and hands off to the base's centered display.
 */
package com.alrolia.course.view.tips;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolia.base.VideoPlayerCenterBaseDialog;
import com.alrolia.course.R;
import com.blankj.utilcode.util.ConvertUtils;

public class CourseVodLiveMessageTips extends VideoPlayerCenterBaseDialog {

    /**
     * Fixed 280dp width and 120dp height, converted to pixels once when the class is initialized.
     */
    private final static int WIDTH = ConvertUtils.dp2px(240 + 40f);

    private final static int HEIGHT = ConvertUtils.dp2px(120f);

    private ImageView iconView;
    private TextView messageView;

    public CourseVodLiveMessageTips(Context context) {
        super(context);
    }

    @Override
    protected void setupView(Context context) {
        super.setupView(context);
        setWidth(WIDTH);
        setHeight(HEIGHT);

        iconView = getContentView().findViewById(R.id.iv_icon);
        messageView = getContentView().findViewById(R.id.tv_msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_layout_prompt_tips_dialog;
    }

    public void show(View parentView, int icon, int message) {
        iconView.setBackgroundResource(icon);
        messageView.setText(message);

        showCentered(parentView);
    }
}
