/*
 * Makes a centered, clickable text button on top of AJZText. The parent's constructor runs first.
 * Then the medium font is set, and the btn_style attribute picks a background drawable and a text
 * color state list. Values 1 and 2 have their own resources; any other value, including the
 * default 0 when the attribute is absent, gets style 3.
 */
package com.alrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.alrolia.framework.R;

/**
 * 按钮样式由 btn_style 属性决定
 * 1: 样式1
 * 2: 样式2
 * 其他: 样式3
 */
public class AJZButton extends AJZText {
    public AJZButton(Context context) {
        this(context, null);
    }

    public AJZButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AJZButton);
        // Set after the parent's setup, so it replaces whatever typeface AJZText chose, even one
        // given by android:fontFamily.
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.medium));
        setStyle(a.getInt(R.styleable.AJZButton_btn_style, 0));
        a.recycle();
    }

    private void setStyle(int style) {
        switch (style) {
            case 1: {
                setBackground(getResources().getDrawable(R.drawable.button_style_1_background));
                setTextColor(getResources().getColorStateList(R.color.button_style_1_text_color));
                break;
            }
            case 2: {
                setBackground(getResources().getDrawable(R.drawable.button_style_2_background));
                setTextColor(getResources().getColorStateList(R.color.button_style_2_text_color));
                break;
            }
            default: {
                setBackground(getResources().getDrawable(R.drawable.button_style_3_background));
                setTextColor(getResources().getColorStateList(R.color.button_style_3_text_color));
                break;
            }
        }
    }
}
