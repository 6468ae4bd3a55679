/*
 * Shows a popup as wide as the screen, holding an icon and a message, laid over the bottom edge of
 * an anchor view. The constructor builds the popup and finds its two child views once. show()
 * fills them from resource ids and displays the popup, and dismiss() hides it.
 */
package com.alrolia.course.view.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrolia.course.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class CourseMessageBottomTips {

    private PopupWindow popupWindow;
    private ImageView iconView;
    private TextView messageView;

    public CourseMessageBottomTips(Context context) {
        initView(context);
    }

    protected void initView(Context context) {
        // With a null root the attach flag has no effect and the layout root's own size is
        // dropped, so the popup's size comes from the PopupWindow arguments below.
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.course_popupwindow_prompt_bottom_tips, null, true);

        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.CourseAppTheme_popupWindow_bottom_tips);

        iconView = popupWindow.getContentView().findViewById(R.id.iv_icon);
        messageView = popupWindow.getContentView().findViewById(R.id.tv_msg);
    }

    public void show(View parentView, int icon, int message) {
        iconView.setBackgroundResource(icon);
        messageView.setText(message);

        int screenWidth = ScreenUtils.getScreenWidth();
        popupWindow.setWidth(screenWidth);
        // The negative 56dp vertical offset lifts the popup from just below the anchor up over the
        // anchor's bottom 56dp.
        popupWindow.showAsDropDown(parentView, 0, -ConvertUtils.dp2px(56f));
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
