package com.alrolia.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Text helpers for views that lay other views over the start of their text.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * The text with its first line indented by indent pixels, so that it starts after a badge
     * drawn over the view's start. The paint is the view's own.
     */
    public static CharSequence indent(CharSequence text, Paint paint, int indent) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return s;
    }
}
