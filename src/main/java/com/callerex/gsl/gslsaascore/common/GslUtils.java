package com.callerex.gsl.gslsaascore.common;

import android.content.Context;

public class GslUtils {

    /**
     * Truncates toward zero, as gsl_saas Tools.dp2px does.
     */
    public static int dp2px(Context context, long dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density);
    }
}
