/*
 * Opens a URL in whichever app handles ACTION_VIEW for it. No new-task flag is added, so the
 * context should be an Activity.
 */
package com.alrolia.ajzbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }

}
