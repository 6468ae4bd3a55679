/*
 * Shows an icon and a message as a banner near the bottom of a RelativeLayout. The banner layout
 * is inflated once in the constructor. The first showTips call adds it to the given parent, 24 dp
 * tall, pinned to the bottom with a 42 dp margin, and installs fade-in and fade-out transitions.
 * Later calls only set the icon and text and make the inner tips layout visible, and hideTips
 * collapses it again. The shown flag turns showTips into a no-op until hideTips runs.
 */
package com.alrolia.liveplayer.view.tips;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrolia.liveplayer.R;
import com.blankj.utilcode.util.SizeUtils;

public final class LivePlayerMessageBottomTips {

    private RelativeLayout rootLayout;
    private TextView messageText;
    private LinearLayout tipsLayout;
    private ImageView icon;

    /**
     * Set once the root has been added to a parent and never reset, so later calls with a
     * different parent leave the banner where it was first added.
     */
    private boolean layoutAttached;
    private boolean shown;

    public LivePlayerMessageBottomTips(Context context) {
        initView(context);
    }

    protected void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // With a null root the attach flag is ignored and the XML root's layout params are not
        // applied; showTips supplies params when it adds the view.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.liveplayer_dialog_prompt_bottom_tips, null, true);
        tipsLayout = rootLayout.findViewById(R.id.ll_tips);
        icon = rootLayout.findViewById(R.id.iv_icon);
        messageText = rootLayout.findViewById(R.id.tv_msg);
    }

    public void showTips(RelativeLayout parentLayout, int iconId, int messageId) {
        // While a tip is shown, any new call is dropped, even one with a different icon or
        // message; hideTips must run before the tip can change.
        if (shown || null == parentLayout) {
            return;
        }
        icon.setBackgroundResource(iconId);
        messageText.setText(messageId);

        shown = true;
        if (!layoutAttached) {
            LayoutTransition transition = new LayoutTransition();
            // fade in when appearing
            final ObjectAnimator appearingAnimator = ObjectAnimator.ofFloat(null, "alpha", 0.0f, 1.0f);
            appearingAnimator.setDuration(transition.getDuration(LayoutTransition.APPEARING));
            transition.setAnimator(LayoutTransition.APPEARING, appearingAnimator);
            // fade out when disappearing
            final ObjectAnimator disappearingAnimator = ObjectAnimator.ofFloat(null, "alpha", 1.0f, 0.0f);
            disappearingAnimator.setDuration(transition.getDuration(LayoutTransition.DISAPPEARING));
            transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimator);

            rootLayout.setLayoutTransition(transition);

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            SizeUtils.dp2px(24.0F));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = SizeUtils.dp2px(42.0F);
            parentLayout.addView(rootLayout, layoutParams);

            layoutAttached = true;
        }
        // Toggling tipsLayout, a child of rootLayout, is what triggers the fade transitions
        // installed on rootLayout.
        tipsLayout.setVisibility(View.VISIBLE);
    }

    public void hideTips() {
        // Only the inner layout is collapsed; the root stays attached to its parent.
        if (null != tipsLayout) {
            shown = false;
            tipsLayout.setVisibility(View.GONE);
        }
    }
}
