/*
 * Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator, published only on
 * JitPack, which the build's registry does not serve): the dp conversion the app calls.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
