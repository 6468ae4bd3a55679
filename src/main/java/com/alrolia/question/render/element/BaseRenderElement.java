/*
 * Lays out render elements as runs of breakable segments, each with a width from sizes and a
 * shared height from fixedSize, which a layout ruler measures one offset at a time and later draws
 * by offset range. When Data carries padding, the final measure, break and draw methods add a left
 * padding slot at offset 0 and a right slot at sizes.length + 1. They shift offsets by one before
 * calling the overridable getSegmentSize, getFixedSize and drawContent. Subclasses call setSizes
 * in their constructors and paint through drawSelf or drawContent.
 */
package com.alrolia.question.render.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alrolia.question.render.RenderElement;
import com.alrolia.utils.Empty;

import java.util.Arrays;

public abstract class BaseRenderElement<T extends BaseRenderElement.Data>
        implements RenderElement {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Widths of the breakable segments, indexed from 0; until setSizes runs, an element without
     * padding reports no break point at all.
     */
    private float[] sizes = Empty.EMPTY_FLOATS;
    private float fixedSize = 0;
    protected final T data;

    protected BaseRenderElement(T data) {
        this.data = data;
    }

    /**
     * Copies the varargs array, so later changes to the caller's array do not alter measurement;
     * fixedSize is the height every segment reports unless getFixedSize is overridden.
     */
    public void setSizes(float fixedSize, float... sizes) {
        this.sizes = Arrays.copyOf(sizes, sizes.length);
        this.fixedSize = fixedSize;
    }

    /**
     * With three segments and padding (4, 2, 4, 2), offsets 0 to 4 give widths 4, sizes[0],
     * sizes[1], sizes[2] and 4.
     */
    @Override
    public final float measureWidth(int offset, float lineWidthMax, float position) {
        if (data.padding == null) {
            // 没有 padding，直接按原来的方法测量
            return getSegmentSize(offset, lineWidthMax, position);
        }

        if (offset == 0) {
            // 当前位置是 padding 的 left
            return data.padding[0];
        }

        if (offset == this.sizes.length + 1) {
            // 当前位置是 padding 的 right
            return data.padding[2];
        }

        // 当前位置不是 0, 也不是 sizes.length + 1,
        // 可以使用 offset - 1 获得 sizes 中对应位置的 width
        return getSegmentSize(offset - 1, lineWidthMax, position);
    }

    public float getFixedSize(int offset, float lineWidthMax, float position) {
        return this.fixedSize;
    }

    /**
     * Expects offset from 0 to sizes.length - 1; the padding wrapper has already removed the
     * padding slot.
     */
    public float getSegmentSize(int offset, float lineWidthMax, float position) {
        return this.sizes[offset];
    }

    @Override
    public boolean canBreakAt(int offset) {
        if (data.padding == null) {
            // 如果没有设置 padding，直接使用 sizes 的长度来判断
            return offset < this.sizes.length;
        }

        // 如果有 padding，左右 padding 各占一个位置，offset 需小于 2 + sizes.length
        return offset < 2 + this.sizes.length;
    }

    @Override
    public final float measureHeight(int offset, float lineWidthMax, float position) {
        if (data.padding == null) {
            // 如果没有设置 padding, 直接按原来的算法测量
            return getFixedSize(offset, lineWidthMax, position);
        }

        if (offset == 0 || offset == this.sizes.length + 1) {
            // 当前位置是 padding 相关的位置，直接返回 0
            return 0;
        }

        // 获得元素内容的高度，根据元素内容的高度和 padding 计算出最终高度
        float elementHeight = getFixedSize(offset - 1, lineWidthMax, position);
        return elementHeight + data.padding[1] + data.padding[3];
    }

    /**
     * By default the segment range is ignored and the whole element is painted through drawSelf;
     * TextRenderElement overrides this to draw only start to end.
     */
    public void drawContent(Canvas canvas, int start, int end, RectF self) {
        drawSelf(canvas, self);
    }

    @Override
    public final void draw(Canvas canvas, int start, int end, RectF self) {
        if (data.padding == null) {
            // 如果没有设置 padding, 直接按原来的算法绘制
            drawContent(canvas, start, end, self);
            return;
        }

        RectF newEle = new RectF(self);

        if (start == 0) {
            // 绘制范围包含左侧 padding，去掉左侧 padding
            newEle.left += data.padding[0];
            start = 1;
        }

        if (end == 2 + this.sizes.length) {
            // 绘制范围包含右侧 padding，去掉右侧 padding
            newEle.right -= data.padding[2];
            end = this.sizes.length + 1;
        }

        // Turns the exclusive range of padded offsets into segment indices: drawing 0 to 5 over
        // three segments becomes 1 to 4 after the padding checks and 0 to 3 here, while a range
        // covering only a padding slot, such as 0 to 1, ends as 0 to 0 and draws nothing.
        start--;
        end--;

        if (start != end) {
            // 只有 start != end 才需要进行绘制
            newEle.top += data.padding[1];
            newEle.bottom -= data.padding[3];
            drawContent(canvas, start, end, newEle);
        }
    }

    public void drawSelf(Canvas canvas, RectF self) {

    }

    @Override
    public boolean isDraggable() {
        return false;
    }

    @Override
    public boolean drag(float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean isReleasable() {
        return false;
    }

    @Override
    public boolean isTappable() {
        return false;
    }

    /**
     * Options shared by all element kinds; padding stays null until setPadding is called, and null
     * turns off every padding slot.
     */
    public static class Data {

        // Order: left, top, right, bottom
        protected int[] padding;

        /**
         * Reuses left for right and top for bottom, giving symmetric padding.
         */
        public void setPadding(int left, int top) {
            setPadding(left, top, left, top);
        }

        public void setPadding(int left, int top, int right, int bottom) {
            this.padding = new int[]{left, top, right, bottom};
        }
    }
}
