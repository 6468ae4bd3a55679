/*
 * Dialog that sits at the bottom of the screen, lifted 10dp, with an action-sheet theme by
 * default. It keeps CustomDialog's layout inflation, click wiring and wrap-content sizing and adds
 * only the window position.
 */
package com.alrolia.commonbase.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alrolia.commonbase.R;
import com.blankj.utilcode.util.ConvertUtils;

public class CustomActionSheetDialog extends CustomDialog {

    public CustomActionSheetDialog(Context context) {
        this(context, R.style.CommonBaseActionSheetDialogStyle);
    }

    public CustomActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initContent() {
        // The parent runs first so content, size and dim are set before the gravity and offset are
        // applied to the same window attributes.
        super.initContent();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With BOTTOM gravity, y is measured from the bottom edge, so this lifts the sheet 10dp
        // above it.
        attributes.y = ConvertUtils.dp2px(10.0F);
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    @Override
    public void showWithLayout(int layoutId) {
        super.showWithLayout(layoutId);
    }
}
