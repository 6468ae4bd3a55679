/*
 * A FrameLayout that scales each child to keep its aspect ratio while either covering the layout
 * (CENTER_CROP) or fitting inside it (FIT_CENTER), then centers it. onMeasure remeasures each
 * child to an exact size scaled by a single factor. onLayout then shifts each child by half the
 * difference between its size and the layout's. Changing scaleType requests a new layout.
 */
package com.callerex.gsl.saas.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.callerex.gsl.gsl_saas.R
import kotlin.math.max
import kotlin.math.min

/**
 * 自定义布局，按 ScaleType 缩放并居中子 View
 *
 */
class ScaleFrameLayout @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : FrameLayout(context, set) {


    /**
     * The type numbers are matched against the integer read from the scale_type attribute in init.
     */
    enum class ScaleType(val type: Int) {
        CENTER_CROP(1), FIT_CENTER(2)
    }

    /**
     * Defaults to FIT_CENTER; the setter requests layout so the new mode applies on the next pass.
     */
    var scaleType: ScaleType = ScaleType.FIT_CENTER
        set(value) {
            field = value
            requestLayout()
        }

    init {
        val array = context.obtainStyledAttributes(set, R.styleable.ScaleFrameLayout)
        // -1 matches no entry, so a missing or unknown value leaves scaleType at FIT_CENTER.
        val index = array.getInt(R.styleable.ScaleFrameLayout_scale_type, -1)
        array.recycle()
        var outType: ScaleType? = null
        for (type in ScaleType.values()) {
            if (type.type == index) {
                outType = type
                break
            }
        }
        if (outType != null) {
            this.scaleType = outType
        }
    }

    private fun reLayoutChildAsCenterCrop(child: View) {
        val w = measuredWidth
        val h = measuredHeight

        val cw = child.measuredWidth.toFloat()
        val ch = child.measuredHeight.toFloat()

        val wScale = w / cw
        val hScale = h / ch
        // The child already covers the layout and overflows on one axis; shifting by half the
        // overflow centers it, e.g. layout 1000x500, child 1000x1000 gives scales 1 and 0.5,
        // overflow 500, offset -250.
        if (wScale > hScale) {
            val deltaX = ((wScale - hScale) * ch).toFloat()
            child.offsetTopAndBottom((-deltaX / 2).toInt())
        } else {
            val deltaY = ((hScale - wScale) * cw).toFloat()
            child.offsetLeftAndRight((-deltaY / 2).toInt())
        }
    }

    private fun reLayoutChildAsFitCenter(child: View) {
        val w = measuredWidth
        val h = measuredHeight

        val cw = child.measuredWidth.toFloat()
        val ch = child.measuredHeight.toFloat()

        val wScale = w / cw
        val hScale = h / ch
        // The child fits inside, leaving a gap on one axis; the negative product shifts it by half
        // the gap, e.g. layout 1000x500, child 500x500 gives scales 2 and 1, (1-2)*500 = -500,
        // offset +250.
        if (wScale > hScale) {
            val deltaY = ((hScale - wScale) * cw).toFloat()
            child.offsetLeftAndRight((-deltaY / 2).toInt())
        } else {
            val deltaX = ((wScale - hScale) * ch).toFloat()
            child.offsetTopAndBottom((-deltaX / 2).toInt())
        }
    }

    private fun reMeasureChildAsCenterCrop(pw: Int, ph: Int, w: Int, h: Int, child: View) {
        val wScale = pw / w.toFloat()
        val hScale = ph / h.toFloat()
        // The larger factor makes both sides at least the layout's; layout 1000x500 and child
        // 200x200 give 5 and 2.5, so 1000x1000.
        val scale = max(wScale, hScale)
        val wSpec = MeasureSpec.makeMeasureSpec((w * scale).toInt(), MeasureSpec.EXACTLY)
        val hSpec = MeasureSpec.makeMeasureSpec((h * scale).toInt(), MeasureSpec.EXACTLY)
        child.measure(wSpec, hSpec)
    }

    private fun reMeasureChildAsFitCenter(pw: Int, ph: Int, w: Int, h: Int, child: View) {
        val wScale = pw / w.toFloat()
        val hScale = ph / h.toFloat()
        // The smaller factor keeps both sides within the layout; the same sizes give 2.5, so
        // 500x500.
        val scale = min(wScale, hScale)
        val wSpec = MeasureSpec.makeMeasureSpec((w * scale).toInt(), MeasureSpec.EXACTLY)
        val hSpec = MeasureSpec.makeMeasureSpec((h * scale).toInt(), MeasureSpec.EXACTLY)
        child.measure(wSpec, hSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Offsets add to FrameLayout's placement, so centering holds when children start at the
        // top-left, the default gravity.
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            when (scaleType) {
                ScaleType.CENTER_CROP -> reLayoutChildAsCenterCrop(child)
                ScaleType.FIT_CENTER -> reLayoutChildAsFitCenter(child)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first measure fixes this layout's size and gives each child's aspect ratio for the
        // exact remeasure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = measuredWidth
        val parentHeight = measuredHeight
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            when (scaleType) {
                ScaleType.CENTER_CROP -> reMeasureChildAsCenterCrop(
                    parentWidth,
                    parentHeight,
                    childWidth,
                    childHeight,
                    child
                )
                ScaleType.FIT_CENTER -> reMeasureChildAsFitCenter(
                    parentWidth,
                    parentHeight,
                    childWidth,
                    childHeight,
                    child
                )
            }
        }
    }
}
