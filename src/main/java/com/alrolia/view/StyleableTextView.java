/*
 * A text view whose background can be configured in XML. When the bg attribute is true, the
 * constructor builds a BG gradient drawable from the solid-color, corner-radius and stroke
 * attributes and sets it as the background. getBg returns that drawable so callers can change it
 * later, or null when bg was not enabled.
 */
package com.alrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.alrolia.framework.R;

/**
 * 可以用 XML 配置背景属性的 TextView
 */
public class StyleableTextView extends AJZText{

    public StyleableTextView(Context context){
        this(context, null);
    }

    private BG background;

    public BG getBg(){
        return background;
    }

    @SuppressWarnings("ConstantConditions")
    public StyleableTextView(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StyleableTextView);
        if(a.getBoolean(R.styleable.StyleableTextView_bg, false)){
            background = new BG(a);
            setBackground(background);
        }
        a.recycle();
    }

    /**
     * Inner class whose constructor reads its attributes from the caller's TypedArray, so it must
     * be created before that array is recycled.
     */
    public class BG extends GradientDrawable{
        BG(TypedArray a){
            setColor(a.getColor(R.styleable.StyleableTextView_bg_solid_color, Color.TRANSPARENT));
            setCornerRadius(a.getDimension(R.styleable.StyleableTextView_bg_corners_radius, 0));

            int strokeColor = a.getColor(R.styleable.StyleableTextView_bg_stroke_color, Color.TRANSPARENT);
            // The stroke width is read in whole pixels because setStroke takes an int. The
            // defaults of zero width and a transparent color draw no border.
            int strokeWidth = a.getDimensionPixelSize(R.styleable.StyleableTextView_bg_stroke_width, 0);
            setStroke(strokeWidth, strokeColor);
        }
    }
}
