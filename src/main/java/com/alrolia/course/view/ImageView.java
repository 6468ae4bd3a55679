/*
 * Adds no behaviour to AppCompatImageView and only passes through its constructors for code and
 * layout inflation.
 */
package com.alrolia.course.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageView extends AppCompatImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
