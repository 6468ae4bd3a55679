/*
 * Parses date strings and picks the pattern by whether the text contains a 'T'. When parsing fails
 * it returns the current time instead of throwing.
 */
package com.alrolia.ajzbase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static long parseToMillis(String d) {
        SimpleDateFormat format;
        // With a 'T', the text needs milliseconds and a numeric zone such as +0800. Without one,
        // this method expects seconds precision and no zone, read in the default time zone. A null
        // string throws here.
        if (d.contains("T")) {
            //T区分的日期时间
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }

        try {
            return format.parse(d).getTime();
        } catch (ParseException e) {
            return new Date().getTime();
        }
    }

    public static Date parseDate(String d) {
        SimpleDateFormat format;
        if (d.contains("T")) {
            //T区分的日期时间
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        } else {
            // Unlike parseToMillis, the space-separated form here also needs milliseconds and a
            // zone, so a plain seconds-precision string falls back to the current time.
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault());
        }

        try {
            return format.parse(d);
        } catch (ParseException e) {
            return new Date();
        }
    }


}
