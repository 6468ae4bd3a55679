/*
 * A PopupWindow base that inflates a subclass's layout when constructed and shows it centred over
 * an anchor view. initDialog runs from this constructor, so a subclass's getLayoutId runs before
 * that subclass's own fields are initialised.
 */
package com.alrolia.liveplayer.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 居中显示窗口的基类
 */
public abstract class LivePlayerCenterBaseDialog extends PopupWindow {


    public LivePlayerCenterBaseDialog(Context context) {
        super(context);
        initDialog(context);
    }

    /**
     * 获取布局layoutId
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局设置
     */
    protected void initDialog(Context context) {
        // Lets the popup extend past the screen edges when the anchor is near them.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, true);
        // Measuring here gives the content a size before it is shown, which showCenteredOn uses
        // when no explicit width or height was set.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);
    }

    /**
     * 将窗口显示在指定的view中心
     * @param anchor 指定的view
     */
    public void showCenteredOn(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // An explicit size wins over the measured one. For example, an anchor at x 100 and 1080
        // wide with a 300-wide popup gives x = 100 + (1080 − 300) / 2 = 490.
        int width = getWidth() > 0 ? getWidth() : getContentView().getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : getContentView().getMeasuredHeight();
        // START|TOP makes the offsets count from the window's top-left corner, the same origin
        // getLocationInWindow uses.
        showAtLocation(anchor, Gravity.START | Gravity.TOP,
                location[0] + (anchor.getWidth() - width) / 2,
                location[1] + (anchor.getHeight() - height) / 2);
    }
}
