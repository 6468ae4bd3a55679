/*
 * Chained setters apply scale and alpha to the view immediately, without animation; animate() then
 * returns the view's own animator, so the set values act as a starting point.
 */
package com.alrolia.chained;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewAnimate {

    private final View view;

    public ViewAnimate(View view) {
        this.view = view;
    }

    public static ViewAnimate of(View view) {
        return new ViewAnimate(view);
    }

    public ViewAnimate scaleX(float scaleX) {
        view.setScaleX(scaleX);
        return this;
    }

    public ViewAnimate scaleY(float scaleY) {
        view.setScaleY(scaleY);
        return this;
    }

    public ViewAnimate alpha(float alpha) {
        view.setAlpha(alpha);
        return this;
    }

    public ViewPropertyAnimator animate() {
        return view.animate();
    }

}
