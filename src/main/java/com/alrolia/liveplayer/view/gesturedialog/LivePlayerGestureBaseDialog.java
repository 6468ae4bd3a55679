/*
 * Base for the gesture popups: sizes the dialog to 144 by 24 dp, supplies the shared gesture
 * layout and binds the icon and seek bar that the subclasses drive.
 */
package com.alrolia.liveplayer.view.gesturedialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alrolia.liveplayer.R;
import com.alrolia.liveplayer.view.base.LivePlayerCenterBaseDialog;
import com.blankj.utilcode.util.ConvertUtils;

public class LivePlayerGestureBaseDialog extends LivePlayerCenterBaseDialog {

    private static final int dialogWidth = ConvertUtils.dp2px(144.0F);
    private static final int dialogHeight = ConvertUtils.dp2px(24.0F);

    ImageView icon;
    SeekBar seekBar;

    LivePlayerGestureBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(Context context) {
        super.initDialog(context);
        setWidth(dialogWidth);
        setHeight(dialogHeight);

        // Subclass constructors use icon and seekBar right after super(context), so these lookups
        // must have run by the time that call returns.
        icon = getContentView().findViewById(R.id.iv_icon);
        seekBar = getContentView().findViewById(R.id.sb_progress);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveplayer_base_gesture_dialog;
    }
}
