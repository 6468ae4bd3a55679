/*
 * Extends the platform gesture detector so that a scroll is reported with three events: the down
 * event, the first scroll event and the current one. While a scroll runs, the listener keeps the
 * down event and a copy of the first scroll event. onTouchEvent passes each event to the detector
 * first, then on up or cancel calls onTouchEventFinishInner, which reports the finished scroll,
 * clears that state and recycles the copy.
 */
package com.callerex.gsl.saas.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class GslSaasGestureHelper(context: Context, private val listener: Listener) : GestureDetector(context, listener) {

	open class Listener : SimpleOnGestureListener() {

		private var mFirstScrollEvent: MotionEvent? = null

		private var mStartScrollEvent: MotionEvent? = null

		/**
		 * Returning true makes the detector's onTouchEvent return true for the down event, so the
		 * view keeps receiving this gesture's events.
		 */
		override fun onDown(e: MotionEvent): Boolean {
			return true
		}

		override fun onScroll(start: MotionEvent?, current: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
			if (start == null) return false
			val firstMotionEvent = mFirstScrollEvent
			if (firstMotionEvent == null) {
				// current is only valid during this call, so a private copy is kept for the rest
				// of the gesture and recycled in onTouchEventFinishInner.
				mFirstScrollEvent = MotionEvent.obtain(current)
				mStartScrollEvent = start
				onScrollStart(start, current)
				return onScroll(start, mFirstScrollEvent!!, current, distanceX, distanceY)
			} else {
				return onScroll(start, firstMotionEvent, current, distanceX, distanceY)
			}
		}

		open fun onTouchEventFinishInner(ev: MotionEvent) {
			val firstTouchEvent = mStartScrollEvent
			val firstMotionEvent = mFirstScrollEvent
			// Both events are set only if the gesture scrolled; a tap skips onScrollFinish but
			// still reaches onTouchEventFinish.
			if (firstMotionEvent != null && firstTouchEvent != null) {
				onScrollFinish(firstTouchEvent, firstMotionEvent, ev)
				mStartScrollEvent = null
				mFirstScrollEvent = null
				firstMotionEvent.recycle()
			}
			onTouchEventFinish()
		}

		open fun onScrollStart(start: MotionEvent, first: MotionEvent) {}

		open fun onScroll(start: MotionEvent, first: MotionEvent, current: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
			return false
		}

		open fun onScrollFinish(start: MotionEvent, first: MotionEvent, finish: MotionEvent) {}

		open fun onTouchEventFinish() {}
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		val result = super.onTouchEvent(ev)
		val action = ev.action and MotionEvent.ACTION_MASK
		// the gesture ends on up or cancel
		when (action) {
			MotionEvent.ACTION_UP,
			MotionEvent.ACTION_CANCEL -> {
				listener.onTouchEventFinishInner(ev)
			}
		}
		return result
	}
}
