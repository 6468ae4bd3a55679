/*
 * A grid that fills itself with copies of one item layout, placed left to right in a fixed number
 * of columns. Items come only from addItem, which inflates the layout and adds it through the
 * superclass, since the public addView path throws. onMeasure gives each child the exact column
 * width and sums the row heights, each taken from the row's tallest child, plus vertical margins.
 * onLayout places the rows the same way and stretches each child to its row's height. The setters
 * clamp their input and request a new layout.
 */
package com.alrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolia.framework.R;
import com.alrolia.utils.RandomUtils;

public class CloneGridLayout extends ViewGroup {
    private LayoutInflater inflater;

    private int layoutId = 0;
    private int columnCount = 1;
    private float verticalMargin = 0;
    private float horizontalMargin = 0;

    public CloneGridLayout(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public CloneGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        if (!isInEditMode()) {
            initAttributes(context, attrs);
        } else {
            // In a layout preview the app's R class may not load. In that case margin 10 and two
            // columns are used instead of the attributes.
            try {
                Class.forName(context.getPackageName() + ".R");
                initAttributes(context, attrs);
            } catch (ClassNotFoundException e) {
                setMargin(10);
                setColumnCount(2);
            }
        }

        // Previews show three sample items so the grid is visible.
        if (isInEditMode()) {
            for (int i = 0; i < 3; i++) {
                addItem();
            }
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CloneGridLayout);
        setItemLayout(a.getResourceId(R.styleable.CloneGridLayout_item_layout, 0));
        float defaultMargin = a.getDimension(R.styleable.CloneGridLayout_item_margin, 0);
        // The vertical and horizontal margins each fall back to item_margin, which itself defaults
        // to 0.
        setVerticalMargin(a.getDimension(R.styleable.CloneGridLayout_item_margin_vertical, defaultMargin));
        setHorizontalMargin(a.getDimension(R.styleable.CloneGridLayout_item_margin_horizontal, defaultMargin));
        setColumnCount(a.getInteger(R.styleable.CloneGridLayout_item_column, columnCount));
        a.recycle();
    }

    /**
     * 只允许{@link #addItem()}添加元素
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end up here, so they all throw; addItem uses
        // super.addView to get past this.
        throw new UnsupportedOperationException("{@link #addItem()}");
    }

    /**
     * 设置元素布局文件
     *
     * @param layoutId 布局文件Id
     */
    public CloneGridLayout setItemLayout(int layoutId) {
        this.layoutId = layoutId;
        // Existing items came from the previous layout, so they are removed.
        clearItems();
        requestLayout();
        return this;
    }

    /**
     * 添加新元素
     *
     * @return 返回新增的元素
     */
    public View addItem() {
        try {
            // Passing this as the parent with attachToRoot false lets the inflater build layout
            // params for this view without attaching the child.
            View child = inflater.inflate(layoutId, this, false);
            super.addView(child, -1, child.getLayoutParams());
            return child;
        } catch (Exception e) {
            if (!isInEditMode()) {
                throw e;
            }
            TextView child = new TextView(getContext());
            StringBuilder builder = new StringBuilder();
            builder.append("EditMode");
            int size = getChildCount();
            for (int i = 0; i <= size; i++) {
                builder.append("\n");
                builder.append(i);
            }
            child.setText(builder);
            child.setGravity(Gravity.CENTER);
            child.setBackgroundColor(RandomUtils.randomColor(0x22));
            super.addView(child, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return child;
        }
    }

    /**
     * 删除所有元素
     */
    public void clearItems() {
        super.removeAllViews();
    }

    /**
     * Set the vertical margin for each item
     */
    public CloneGridLayout setVerticalMargin(float margin) {
        verticalMargin = Math.max(0, margin);
        requestLayout();
        return this;
    }

    /**
     * Set the horizontal margin for each item
     */
    public CloneGridLayout setHorizontalMargin(float margin) {
        horizontalMargin = Math.max(0, margin);
        requestLayout();
        return this;
    }

    /**
     * Sets the vertical and horizontal margin for each item
     */
    public CloneGridLayout setMargin(float margin) {
        horizontalMargin = Math.max(0, margin);
        verticalMargin = Math.max(0, margin);
        requestLayout();
        return this;
    }

    /**
     * Sets the number of columns to split the views into.
     */
    public CloneGridLayout setColumnCount(int columns) {
        // Keeps at least one column, so the width division in measure and layout never divides by
        // zero.
        columnCount = Math.max(1, columns);
        requestLayout();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float avaliableWidth = r - l - (getPaddingLeft() + getPaddingRight());
        // Example: 320px of free width, a 10px margin and 3 columns give (320 - 20) / 3 = 100px
        // per child, placed at x 0, 110 and 220 past the left padding.
        float childWidth = (float) (int) (avaliableWidth - horizontalMargin * (columnCount - 1)) / columnCount;

        float offsetY = getPaddingTop();

        int childCount = getChildCount();
        // Rows advance by columnCount, and the last row may be short: 7 items in 3 columns make
        // rows of 3, 3 and 1.
        for (int line = 0; line < childCount; line += columnCount) {
            // 计算高度
            float height = 0;
            for (int index = 0; line + index < childCount && index < columnCount; index++) {
                View child = getChildAt(line + index);
                height = Math.max(height, child.getMeasuredHeight());
            }

            // 布局子元素
            float offsetX = getPaddingLeft();
            for (int index = 0; line + index < childCount && index < columnCount; index++) {
                View child = getChildAt(line + index);
                child.layout((int) offsetX, (int) offsetY, (int) (offsetX + childWidth), (int) (offsetY + height));
                offsetX += childWidth + horizontalMargin;
            }

            // move to next line
            offsetY += height + verticalMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float avaliableWidth = MeasureSpec.getSize(widthMeasureSpec) - (getPaddingLeft() + getPaddingRight());
        // Both operands are int here, so the width is truncated: 301 / 3 gives 100.
        float childWidth = (int) (avaliableWidth - horizontalMargin * (columnCount - 1)) / columnCount;

        // Calculate view size
        int childWidthSpec = MeasureSpec.makeMeasureSpec((int) childWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();

        int childCount = getChildCount();
        for (int line = 0; line < childCount; line += columnCount) {
            // Vertical margin goes only between rows, not above the first.
            if (line > 0) {
                height += verticalMargin;
            }
            int lineHeight = 0;
            for (int index = 0; line + index < childCount && index < columnCount; index++) {
                View child = getChildAt(line + index);
                int height1 = child.getLayoutParams().height;
                // A positive layout height is used exactly. match_parent, wrap_content or 0
                // instead let the child take its content height, up to a large bound.
                int childHeightSpec = height1 > 0 ? MeasureSpec.makeMeasureSpec(height1, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST);
                child.measure(childWidthSpec, childHeightSpec);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            height += lineHeight;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
