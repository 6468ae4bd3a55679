/*
 * Builds a title bar of fixed minimum height. The constructor reads the title and the icon, title
 * and divider colors from XML, falling back to color resources. It gives the view a default id
 * when none is set. It then adds a square back-icon ImageView at the start and a centered title
 * text view, both as tall as the minimum height. onDraw paints a divider line along the bottom
 * edge. The public setters change the children or the divider color later.
 */
package com.alrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.alrolia.framework.R;

public class Toolbar extends FrameLayout{

    private final ImageView backIcon;
    private final TextView titleView;
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int dividerColor;

    public Toolbar(Context context){
        this(context, null);
    }

    @SuppressWarnings("ConstantConditions")
    public Toolbar(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        String title = a.getString(R.styleable.Toolbar_android_title);

        int iconColor = a.getColor(R.styleable.Toolbar_icon_color, getResources().getColor(R.color.toolbar_icon_color));
        int titleColor = a.getColor(R.styleable.Toolbar_title_color, getResources().getColor(R.color.toolbar_title_color));
        dividerColor = a.getColor(R.styleable.Toolbar_divider_color, getResources().getColor(R.color.toolbar_divider_color));


        a.recycle();

        // An id given in XML is kept; only a view without one gets the shared default id.
        if(getId() == View.NO_ID){
            setId(R.id.toolbar_id);
        }

        // FrameLayout normally skips its own onDraw, which would hide the divider line.
        setWillNotDraw(false);
        // Must run before the children are created, because both child views take their height,
        // and the back button its width, from getMinimumHeight.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.toolbar_height));

        // Both views must exist before setTitle below, which writes to titleView.
        backIcon = createBackButton(iconColor);
        titleView = createTitleView(titleColor);

        setTitle(title);
    }

    private ImageView createBackButton(int iconColor){
        ImageView backButton = new ImageView(getContext());
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setImageResource(R.drawable.toolbar_icon_back);
        backButton.setColorFilter(iconColor);
        // The button is square at the toolbar's minimum height: a 48px toolbar gets a 48x48px icon
        // area at the start.
        addView(backButton, new FrameLayout.LayoutParams(getMinimumHeight(),
                getMinimumHeight(), Gravity.START));

        return backButton;
    }

    private TextView createTitleView(int titleColor){
        AJZText title = new AJZText(getContext());
        title.setTextColor(titleColor);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(ResourcesCompat.getFont(getContext(), R.font.medium));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.toolbar_title_size));
        // The title is half the display width in pixels and centered; on a 1080px-wide screen it
        // is 540px wide.
        addView(title, new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2,
                getMinimumHeight(), Gravity.CENTER));

        return title;
    }

    /**
     * The line is drawn at y = getHeight() across the full width. The paint has its default stroke
     * width, so it renders as a hairline.
     */
    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), dividerPaint);
    }

    public void setBackIcon(@DrawableRes int iconId){
        backIcon.setImageResource(iconId);
    }

    public void setDividerColor(@ColorInt int dividerColor){
        this.dividerColor = dividerColor;
        // Needed because the divider is painted by this view's onDraw, unlike the child-based
        // setters below.
        invalidate();
    }

    public void setIconColor(@ColorInt int iconColor){
        backIcon.setColorFilter(iconColor);
    }

    public void setOnClickBackButtonListener(OnClickListener listener){
        backIcon.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title){
        titleView.setText(title);
    }

    public void setTitleColor(@ColorInt int titleColor){
        titleView.setTextColor(titleColor);
    }
}
