// Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie), written for this project: Lottie is not served.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * An ImageView that plays no Lottie file: playAnimation() spins the view (a plain loading
 * indicator) until cancelAnimation(). Only the members the live-classroom screens call.
 */
public class LottieAnimationView extends ImageView {
    private boolean animating;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playAnimation() {
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        startAnimation(spin);
        animating = true;
    }

    public void cancelAnimation() {
        clearAnimation();
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
