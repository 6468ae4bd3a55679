/*
 * A text view that defaults to one line with an end ellipsis, no font padding and a regular font,
 * and can hold a fixed line height. The line height is emulated as extra line spacing equal to
 * line height minus text size, with half of that difference added to the top and bottom padding.
 * That half is kept in lineHeightOffset. The padding getters subtract it and setPadding adds it,
 * so callers read and write only their own padding, and setTextSize recomputes everything for the
 * new size.
 */
package com.alrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.alrolia.framework.R;

/**
 * 默认单行显示, 末尾省略
 * <p>
 * android:lineHeight 设置行高
 */
public class AJZText extends AppCompatTextView {
    private Integer lineHeight;
    private int lineHeightOffset;

    public AJZText(Context context) {
        this(context, null);
    }

    public AJZText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
        setEllipsize(TextUtils.TruncateAt.END);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AJZText);
        // Default true, so the text is single line unless the layout sets android:singleLine to
        // false.
        if (a.getBoolean(R.styleable.AJZText_android_singleLine, true)) {
            setSingleLine(true);
        }
        if (a.getString(R.styleable.AJZText_android_fontFamily) == null) {
            try {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.regular);
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int lineHeight = a.getDimensionPixelSize(R.styleable.AJZText_android_lineHeight, 0);
        if (lineHeight > 0) {
            setLineHeight(lineHeight);
        }
        a.recycle();
    }

    @Override
    public void setLineHeight(int lineHeight) {
        // Boxing selects the Integer overload below instead of calling this method again.
        setLineHeight(Integer.valueOf(lineHeight));
    }

    /**
     * 自定义行高
     *
     * @param lineHeight null: 系统默认行高
     */
    public void setLineHeight(Integer lineHeight) {
        if (lineHeight != null) {
            // Example: line height 60px and text size 40px give 20px spacing and a 10px offset on
            // top and bottom. Because getPaddingTop subtracts the previous offset, calling this
            // again does not stack offsets.
            int yOffset = (int) ((lineHeight - getTextSize()) / 2);
            super.setLineSpacing(lineHeight - getTextSize(), 1);
            super.setPadding(getPaddingLeft(), getPaddingTop() + yOffset, getPaddingRight(), getPaddingBottom() + yOffset);
            lineHeightOffset = yOffset;
            this.lineHeight = lineHeight;
        } else {
            super.setLineSpacing(0, 1);
            super.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            lineHeightOffset = 0;
            this.lineHeight = null;
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        if (lineHeight == null) {
            super.setLineSpacing(add, mult);
        } else {
            // While a line height is set, outside spacing changes are dropped with a message,
            // since they would replace the emulated spacing.
            System.err.println("已设置行高属性,行间距属性无效");
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top + lineHeightOffset, right, bottom + lineHeightOffset);
    }

    /**
     * 字号变更时重新设置
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // This recomputes spacing for the new size. With no line height, the existing spacing is
        // kept.
        if (lineHeight != null) {
            setLineHeight(lineHeight);
        }
    }

    @Override
    public int getPaddingTop() {
        return super.getPaddingTop() - lineHeightOffset;
    }

    @Override
    public int getPaddingBottom() {
        return super.getPaddingBottom() - lineHeightOffset;
    }

}
