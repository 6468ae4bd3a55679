/*
 * Shows a cancelable tip popup from a fixed layout with a "not remind" action and a close button.
 * The "not remind" action stores false in the default SPUtils preferences under a key built from
 * this class, and shouldShowTips reads that key with a default of true. Callers check
 * shouldShowTips before they show the dialog.
 */
package com.alrolia.examination.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alrolia.examination.R;
import com.alrolia.popups.Popups;
import com.blankj.utilcode.util.SPUtils;

public class QuestionBoardSwitchTipsDialog extends Popups {

    public QuestionBoardSwitchTipsDialog(Context context) {
        super(context, R.layout.dialog_tips_switch_question);
        setCancelable(true);
    }

    public static boolean shouldShowTips() {
        // The key is the Class toString, which is "class " plus the fully qualified name, so
        // moving or renaming the class resets the preference.
        return SPUtils.getInstance().getBoolean(QuestionBoardSwitchTipsDialog.class.toString(), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView(R.id.tv_not_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false here makes later calls to shouldShowTips return false.
                SPUtils.getInstance().put(QuestionBoardSwitchTipsDialog.class.toString(), false);
                dismiss();
            }
        });
        // closeButton comes from Popups. It only dismisses the dialog and does not store the
        // preference.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
