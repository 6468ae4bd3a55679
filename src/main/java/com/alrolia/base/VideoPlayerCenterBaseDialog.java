/*
 * Popup window base that inflates a subclass-supplied layout, measures it up front and can show
 * itself centred over an anchor view.
 */
package com.alrolia.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 基础播放器对话框
 */

public abstract class VideoPlayerCenterBaseDialog extends PopupWindow {

    public VideoPlayerCenterBaseDialog(Context context) {
        super(context);
        setupView(context);
    }

    protected void setupView(Context context) {
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, true);
        // Measured now so showCentered has a size when the popup has no explicit width or height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);
    }

    public void showCentered(View anchorView) {
        //居中需要指定一个View来规定中心,距离以窗口左上角作为原点
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        int width = getWidth() > 0 ? getWidth() : getContentView().getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : getContentView().getMeasuredHeight();
        // An anchor at x 100 that is 300 wide, with a popup 200 wide, gives 100 + (300 - 200) / 2
        // = 150.
        int curX = location[0] + (anchorView.getWidth() - width) / 2;
        int curY = location[1] + (anchorView.getHeight() - height) / 2;

        // TOP | START makes curX and curY offsets from the window's top-left corner.
        showAtLocation(anchorView, Gravity.TOP | Gravity.START, curX, curY);
    }

    protected abstract int getLayoutId();


}
