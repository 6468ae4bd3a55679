/*
 * Creates one bottom-tips banner on first use, with the stored Activity as its context, and
 * forwards show and hide calls to it; hideTips does nothing before the first showTips.
 */
package com.alrolia.liveplayer.view.tips;

import android.app.Activity;
import android.widget.RelativeLayout;

public class LivePlayerTipsManager {

    private Activity activity;
    private LivePlayerMessageBottomTips bottomTips = null;

    public LivePlayerTipsManager(Activity activity) {
        this.activity = activity;
    }

    public void showTips(RelativeLayout parentLayout, int iconId, int messageId) {
        if (null == bottomTips) {
            bottomTips = new LivePlayerMessageBottomTips(activity);
        }
        bottomTips.showTips(parentLayout, iconId, messageId);
    }

    public void hideTips() {
        if (null != bottomTips) {
            bottomTips.hideTips();
        }
    }
}
