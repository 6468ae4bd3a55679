/*
 * Accumulates text and records a foreground colour range for each colored piece; build then
 * applies those ranges to a SpannableString of the full text. The three lists hold one entry per
 * append call, with null entries for plain text so the indexes stay aligned.
 */
package com.alrolia.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public class ColorfulStringBuilder {
    private final StringBuilder builder = new StringBuilder();
    private final List<Integer> colors = new ArrayList<>();
    private final List<Integer> starts = new ArrayList<>();
    private final List<Integer> ends = new ArrayList<>();

    public ColorfulStringBuilder append(String text) {
        builder.append(text);
        colors.add(null);
        starts.add(null);
        ends.add(null);
        return this;
    }

    public ColorfulStringBuilder appendColored(String text, int color) {
        // Offsets come from the length before appending: after "ab", adding "xyz" records start 2
        // and end 5.
        ends.add(builder.length() + text.length());
        starts.add(builder.length());
        builder.append(text);
        colors.add(color);
        return this;
    }

    public CharSequence build() {
        SpannableString spannable = new SpannableString(builder);
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i) != null) {
                spannable.setSpan(new ForegroundColorSpan(colors.get(i)), starts.get(i), ends.get(i), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
