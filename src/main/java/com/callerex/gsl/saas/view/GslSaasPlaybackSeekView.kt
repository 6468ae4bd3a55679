/*
 * Draws a horizontal playback seek bar and turns touches on it into seek and mark-click callbacks.
 * onDraw scales integer positions from 0 to duration into the padded content rectangle and paints
 * the track, buffered range, played range, mark segments and a round thumb. A GslSaasGestureHelper
 * listener handles input. A drag that starts near the thumb moves it and reports start, change and
 * end to OnSeekListener. A tap either offers the nearest mark to OnMarkClickListener or jumps to
 * the tapped point. While a drag runs, writes to position are ignored, and touch is refused until
 * duration is above zero.
 */
package com.callerex.gsl.saas.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.callerex.gsl.saas.utils.GslSaasGestureHelper
import kotlin.math.abs

class GslSaasPlaybackSeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private companion object {
        /**
         * Taken from the system Resources rather than the view's context, and computed once when
         * the companion loads.
         */
        private val SYSTEM_DENSITY = Resources.getSystem().displayMetrics.density

        // Rounds to whole pixels, like the original int dp conversion
        private fun Number.toDp(): Float {
            // Adding 0.5 before truncating rounds half up: 4 dp at density 2.75 is 11.0 + 0.5,
            // which truncates to 11 px.
            return (toFloat() * SYSTEM_DENSITY + 0.5).toInt().toFloat()
        }

        private val DURATION_BAR_HEIGHT = 4.toDp()
        private val BUFFERED_BAR_HEIGHT = 14.toDp()
        private val PASSED_BAR_HEIGHT = 14.toDp()
        private val MARK_BAR_HEIGHT = 8.toDp()
        private val POSITION_POINT_SIZE = 18.toDp()
        private val FOCUS_OFFSET = 12.toDp()

        private const val DURATION_BAR_COLOR = 0x33FFFFFF
        private const val BUFFERED_BAR_COLOR = 0xFF5C6369.toInt()
        private const val PASSED_BAR_COLOR = 0xFF2FE36C.toInt()
        private const val MARK_BAR_COLOR = 0xFFFFFFFF.toInt()
        private const val POSITION_POINT_COLOR = 0xFFFFFFFF.toInt()
    }

    /**
     * Spans duration units from position, on the same scale as the view's duration; data is not
     * read by the view.
     */
    class Mark(val position: Int, val duration: Int, val data: Int = 0)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The listener reads marks, mContentRectF and the callbacks only when touch events arrive,
     * after construction has finished.
     */
    private val gestureHelper = gestureHelper()
    private val marks = mutableListOf<Mark>()
    private val mContentRectF = RectF()
    /**
     * Scratch rectangle reused by every bar so that onDraw allocates nothing.
     */
    private val mTempRectF = RectF()

    /**
     * Changing duration does not re-clamp buffered or position; they are clamped only on their
     * next change.
     */
    var duration: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var buffered: Int = 0
        set(value) {
            // The equality test uses the unclamped value: with duration 100, setting 150 stores
            // 100, and setting 150 again passes the test and redraws again.
            if (field != value) {
                field = maxOf(0, minOf(duration, value))
                invalidate()
            }
        }

    private var realPosition = 0
    var position: Int
        get() = realPosition
        set(value) {
            // While a drag is active, the value is dropped rather than stored, so the player's
            // progress updates cannot pull the thumb away from the finger.
            if (!mStartSeekCurrent) {
                setRealPosition(value)
            }
        }

    /**
     * True from a drag that began on the thumb until that drag finishes; it gates the position
     * setter and onScroll.
     */
    private var mStartSeekCurrent = false

    private var onMarkClickListener: OnMarkClickListener? = null
    private var onSeekListener: OnSeekListener? = null

    fun setOnMarkClickListener(onMarkClickListener: OnMarkClickListener?) {
        this.onMarkClickListener = onMarkClickListener
    }

    fun setOnSeekListener(listener: OnSeekListener) {
        onSeekListener = listener
    }

    /**
     * Clamps to 0..duration, and redraws only when the requested value differs from the stored
     * one.
     */
    private fun setRealPosition(newPosition: Int) {
        if (newPosition != realPosition) {
            realPosition = maxOf(0, minOf(duration, newPosition))
            invalidate()
        }
    }

    private fun drawBar(
        canvas: Canvas,
        color: Int,
        beginPosition: Int,
        endPosition: Int,
        height: Float
    ) {
        // Maps both ends to x and centres a strip of the given height vertically in the content
        // area.
        mTempRectF.set(
            positionToX(beginPosition),
            mContentRectF.top + (mContentRectF.height() - height) / 2,
            positionToX(endPosition),
            mContentRectF.top + (mContentRectF.height() - height) / 2 + height
        )
        // A segment narrower than its height is widened to a square of that height around its
        // centre, so zero-length spans still show. For example, height 18 and width 0 gives an
        // inset of -9 per side.
        if (mTempRectF.width() < mTempRectF.height()) {
            mTempRectF.inset((mTempRectF.width() - mTempRectF.height()) / 2, 0f)
            // Pushes the widened shape back inside the content edges so the thumb at 0 or at
            // duration is not cut in half.
            if (mTempRectF.left < mContentRectF.left) {
                mTempRectF.offset(mContentRectF.left - mTempRectF.left, 0f)
            }
            if (mTempRectF.right > mContentRectF.right) {
                mTempRectF.offset(mContentRectF.right - mTempRectF.right, 0f)
            }
        }
        paint.color = color
        canvas.drawRoundRect(mTempRectF, height, height, paint)
    }

    override fun onDraw(canvas: Canvas) {
        // Read once so that every bar in this frame uses the same duration.
        val duration = this.duration
        if (duration > 0) {
            drawBar(canvas, DURATION_BAR_COLOR, 0, duration, DURATION_BAR_HEIGHT)
            drawBar(canvas, BUFFERED_BAR_COLOR, 0, buffered, BUFFERED_BAR_HEIGHT)
            drawBar(canvas, PASSED_BAR_COLOR, 0, position, PASSED_BAR_HEIGHT)
            marks.forEach { drawBar(canvas, MARK_BAR_COLOR, it.position, it.position + it.duration, MARK_BAR_HEIGHT) }
            // Drawn last so it sits on top; the zero-length span becomes a square of
            // POSITION_POINT_SIZE with full-height corners, which draws as a dot.
            drawBar(canvas, POSITION_POINT_COLOR, position, position, POSITION_POINT_SIZE)
        } else {
            // positionToX divides by duration, so with no duration only the full-width track is
            // drawn, straight from the content rectangle.
            paint.color = DURATION_BAR_COLOR
            mTempRectF.set(
                mContentRectF.left, mContentRectF.top + (mContentRectF.height() - DURATION_BAR_HEIGHT) / 2,
                mContentRectF.right, mContentRectF.top + (mContentRectF.height() - DURATION_BAR_HEIGHT) / 2 + DURATION_BAR_HEIGHT
            )
            canvas.drawRoundRect(mTempRectF, DURATION_BAR_HEIGHT, DURATION_BAR_HEIGHT, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only padding shapes the content area; the thumb overhanging the ends is handled by
        // drawBar's shifting.
        mContentRectF.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            w - paddingRight.toFloat(), h - paddingBottom.toFloat()
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no duration every event is refused, so the helper never sees a gesture and parents
        // may handle it instead.
        return duration > 0 && gestureHelper.onTouchEvent(event)
    }

    /**
     * Marks are neither sorted nor deduplicated, and the same Mark added twice is drawn twice.
     */
    fun addMark(mark: Mark) {
        marks.add(mark)
        invalidate()
    }

    fun addMarks(marks: List<Mark>) {
        this.marks.addAll(marks)
        invalidate()
    }

    /**
     * Mark is a plain class, so removal matches by reference, not by equal fields.
     */
    fun removeMark(mark: Mark) {
        if (marks.remove(mark))
            invalidate()
    }

    fun removeMark(mark: List<Mark>) {
        if (marks.removeAll(mark))
            invalidate()
    }


    fun clearMarks() {
        marks.clear()
        invalidate()
    }

    private fun positionToX(position: Int): Float {
        // width * position is a Float before the division, so there is no integer truncation.
        // Width 300, position 250 and duration 1000 give left + 75.
        return mContentRectF.width() * position / duration + mContentRectF.left
    }

    private fun xToPosition(x: Float): Int {
        // Inverse of positionToX, truncated and clamped: with left 20, width 300 and duration
        // 1000, x 95 gives 250; x left of the content gives 0.
        return maxOf(0, minOf(duration, ((x - mContentRectF.left) / mContentRectF.width() * duration).toInt()))
    }

    /**
     * Fills in sample values; the click listener toasts the mark's index and approves only the
     * second mark, so only tapping that mark also seeks.
     */
    fun preview() {
        duration = 1000
        position = 333
        buffered = 666
        addMark(Mark(166.5f.toInt(), 0))
        addMark(Mark(499.5f.toInt(), 20))
        addMark(Mark(832.5f.toInt(), 20))
        onMarkClickListener = object : OnMarkClickListener {
            override fun onMarkClick(mark: Mark): Boolean {
                Toast.makeText(context, marks.indexOf(mark).toString(), Toast.LENGTH_SHORT).show()
                return marks.indexOf(mark) == 1
            }
        }
        invalidate()
    }

    private fun gestureHelper(): GslSaasGestureHelper = GslSaasGestureHelper(context, object : GslSaasGestureHelper.Listener() {
        // Gap between the thumb centre and the finger, added to every later x so the thumb does
        // not jump under the finger.
        private var mSeekPlayPositionOffset = 0f

        // Nearest mark whose start lies within FOCUS_OFFSET of x
        private fun requestMarkFocus(x: Float): Mark? {
            var minDistance = Int.MAX_VALUE.toFloat()
            var focusMark: Mark? = null
            for (mark in marks) {
                val distance = abs(positionToX(mark.position) - x)
                if (distance <= FOCUS_OFFSET && distance < minDistance) {
                    focusMark = mark
                    minDistance = distance
                }
            }
            return focusMark
        }

        override fun onScrollStart(start: MotionEvent, current: MotionEvent) {
            // A drag starts only when its first point is within FOCUS_OFFSET of the content span
            // and of the thumb centre; otherwise the flag stays false and the drag is ignored.
            if (start.x >= mContentRectF.left - FOCUS_OFFSET
                && start.x <= mContentRectF.right + FOCUS_OFFSET
                && abs(positionToX(realPosition) - start.x) <= FOCUS_OFFSET
            ) {
                // Measured against current, so the first reported position maps back to the
                // thumb's present position.
                mSeekPlayPositionOffset = positionToX(realPosition) - current.x
                mStartSeekCurrent = true
                onSeekListener?.onSeekStart(xToPosition(current.x + mSeekPlayPositionOffset))
            }
        }

        override fun onScroll(
            start: MotionEvent,
            previous: MotionEvent,
            current: MotionEvent,
            distX: Float,
            distY: Float
        ): Boolean {
            if (mStartSeekCurrent) {
                val x = current.x + mSeekPlayPositionOffset
                val seekPosition = xToPosition(x)
                setRealPosition(seekPosition)
                onSeekListener?.onSeekChanged(seekPosition)
            }
            // Tells the helper whether this move was consumed.
            return mStartSeekCurrent
        }

        override fun onScrollFinish(start: MotionEvent, first: MotionEvent, finish: MotionEvent) {
            if (mStartSeekCurrent) {
                // Clearing the flag first lets outside position writes resume; the final position
                // is recomputed from the finish point, not from the last move.
                mStartSeekCurrent = false
                setRealPosition(xToPosition(finish.x + mSeekPlayPositionOffset))
                onSeekListener?.onSeekEnd(realPosition)
            }
        }

        // Taps more than FOCUS_OFFSET outside the content return false and do nothing.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (e.x >= mContentRectF.left - FOCUS_OFFSET
                && e.x <= mContentRectF.right + FOCUS_OFFSET
            ) {
                onMarkClickListener?.let { listener ->
                    marks.filter {
                        // A mark qualifies when the tap falls within FOCUS_OFFSET of its span on
                        // either side.
                        e.x >= positionToX(it.position) - FOCUS_OFFSET
                                && e.x <= positionToX(it.position + it.duration) + FOCUS_OFFSET
                    }.run {
                        // 都挤在一起无法选择，通过计算距离中点的距离，选择最近的那个
                        firstOrNull()?.let {
                            // The mark whose midpoint is closest to the tap wins, and ties keep
                            // the earlier mark: midpoints at 100 and 110 with a tap at 104 give 4
                            // and 6, so the first mark is chosen.
                            var targetMin = abs(e.x - positionToX(it.position + it.duration / 2))
                            it to targetMin
                        }?.let { result ->
                            drop(1).fold(
                                initial = result, // 初始值，用来比较的
                                operation = { min, element: Mark ->
                                    val distance = Math.abs(e.x - positionToX(element.position + element.duration / 2))
                                    if (min.second > distance) element to distance else min
                                }
                            ).first
                        }
                    }?.let { mark ->
                        if (listener.onMarkClick(mark)) {
                            // When approved, the seek goes to the tapped x, not the mark's start,
                            // and sends all three callbacks at once.
                            setRealPosition(xToPosition(e.x))
                            onSeekListener?.let { onSeekListener ->
                                onSeekListener.onSeekStart(realPosition)
                                onSeekListener.onSeekChanged(realPosition)
                                onSeekListener.onSeekEnd(realPosition)
                                return true
                            }
                        }
                        // A refused mark click consumes the tap without seeking.
                        return true
                    }
                }
                // Reached when there is no mark listener or no mark near the tap, and seeks
                // straight to the tapped point.
                setRealPosition(xToPosition(e.x))
                onSeekListener?.let { onSeekListener ->
                    onSeekListener.onSeekStart(realPosition)
                    onSeekListener.onSeekChanged(realPosition)
                    onSeekListener.onSeekEnd(realPosition)
                }
                return true
            }
            return false
        }
    })

    interface OnMarkClickListener {
        // Returning true also seeks to the tapped point; returning false only consumes the tap.
        fun onMarkClick(mark: Mark): Boolean
    }

    interface OnSeekListener {
        /**
         * A drag reports start, then each move, then end; a tap sends all three with the same
         * position.
         */
        fun onSeekStart(position: Int)
        fun onSeekChanged(position: Int)
        fun onSeekEnd(position: Int)
    }
}
