/*
 * Manages one inflated view that is added to and removed from a FrameLayout panel, with fade
 * animations and an optional delayed hide. show inflates the layout and calls onCreate when there
 * is no usable instance, then moves it to ATTACHED. hide moves it through DETACHING_DELAY or
 * DETACHING_ANIMATE to DETACHED, and the view leaves the panel when the fade ends. The field holds
 * the instance only weakly, while the view's tag holds it strongly, so it lasts as long as its
 * view does. Subclasses supply onCreate and may override the attach, detach, update and animation
 * hooks.
 */
package com.callerex.gsl.saas.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.callerex.gsl.saas.utils.GslSaasLog
import java.lang.ref.WeakReference

internal abstract class GslSaasFrameWidget<T : GslSaasFrameWidget.Holder>(private val panel: FrameLayout, private val layoutId: Int) {

	interface Holder

	protected enum class State {

		ATTACHED,

		DETACHING_DELAY,

		DETACHING_ANIMATE,

		DETACHED,
	}

	/**
	 * fresh stays true until the first attach, so only that first fade-in starts from alpha 0.
	 */
	protected inner class Instance<T : Holder>(var fresh: Boolean, val widget: View, val holder: T, var state: GslSaasFrameWidget.State) {

		val delayHideAction = Runnable {
			// The posted hide acts only if this instance is still the current one, so an instance
			// replaced by show does nothing when its timer fires.
			if (true == instance?.get()?.let { it.widget == widget }) {
				hide()
			}
		}
	}

	private var onAttachListener: (() -> Unit)? = null

	private var onDetachListener: (() -> Unit)? = null

	fun setOnAttachListener(listener: () -> Unit) {
		onAttachListener = listener
	}

	fun setOnDetachListener(listener: () -> Unit) {
		onDetachListener = listener
	}

	open fun hide(delay: Int = 0) {
		instance?.get()?.apply {
			GslSaasLog.d {
				"GslFrameWidget(hide()), delay: $delay"
			}
			if (delay == 0) {
				when (state) {
					GslSaasFrameWidget.State.ATTACHED -> {
						state = State.DETACHING_ANIMATE
						onDetachListener?.invoke()

						// DETACHED and the panel removal happen only in the fade's end action, not
						// when hide is called.
						onDetachAnimate(widget, holder) {
							state = GslSaasFrameWidget.State.DETACHED
							onDetach(widget, holder)
							panel.removeView(widget)
						}
					}
					GslSaasFrameWidget.State.DETACHING_DELAY -> {
						// The pending delayed hide is cancelled so it cannot fire after this
						// immediate hide.
						panel.removeCallbacks(delayHideAction)

						state = State.DETACHING_ANIMATE
						onDetachListener?.invoke()
						onDetachAnimate(widget, holder) {
							state = GslSaasFrameWidget.State.DETACHED
							onDetach(widget, holder)
							panel.removeView(widget)
						}
					}
					else -> Unit
				}
			} else {
				when (state) {
					GslSaasFrameWidget.State.ATTACHED -> {
						state = State.DETACHING_DELAY
						panel.postDelayed(delayHideAction, delay.toLong())
					}
					GslSaasFrameWidget.State.DETACHING_DELAY -> {
						// A repeated delayed hide restarts the timer: hide(500) followed 200 ms
						// later by hide(1000) hides the view about 1000 ms after the second call.
						panel.removeCallbacks(delayHideAction)
						panel.postDelayed(delayHideAction, delay.toLong())
					}
					else -> Unit
				}
			}
			GslSaasLog.d {
				"GslFrameWidget(hide()), state :$state"
			}
		}
	}

	protected open fun onAttachAnimate(fresh: Boolean, widget: View, holder: T) {
		if (fresh) {
			widget.alpha = 0.0f
		}
		widget.animate().alpha(1.0f).start()
	}

	protected open fun onDetachAnimate(widget: View, holder: T, completer: () -> Unit) {
		widget.animate().alpha(0.0f).withEndAction {
			completer()
		}.start()
	}

	open fun show() {
		var instance = instance?.get()
		if (state == GslSaasFrameWidget.State.DETACHED && instance?.widget?.parent != null) {
			// a detached widget that still has a parent cannot be reused
			GslSaasLog.d {
				"GslFrameWidget(show()), widget still has a parent"
			}
			instance = null
		}
		if (instance == null) {
			GslSaasLog.d {
				"GslFrameWidget(show()), init"
			}
			val widget = LayoutInflater.from(panel.context).inflate(layoutId, panel, false)
			val holder = onCreate(widget)
			// A new instance starts DETACHED with fresh true, so the branch below adds it to the
			// panel and fades it in from alpha 0.
			instance = Instance(true, widget, holder, GslSaasFrameWidget.State.DETACHED)
			this.instance = WeakReference(instance)
			widget.tag = instance
		}
		instance.apply {
			GslSaasLog.d {
				"GslFrameWidget(show()), state: $state"
			}
			when (state) {
				GslSaasFrameWidget.State.ATTACHED -> Unit
				GslSaasFrameWidget.State.DETACHED -> {
					state = State.ATTACHED
					panel.addView(widget)
					onAttach(widget, holder)
					onAttachAnimate(fresh, widget, holder)
					onAttachListener?.invoke()
					fresh = false
				}
				GslSaasFrameWidget.State.DETACHING_DELAY -> {
					state = State.ATTACHED
					// The view never began fading, so cancelling the posted hide is enough to keep
					// it up.
					panel.removeCallbacks(delayHideAction)
				}
				GslSaasFrameWidget.State.DETACHING_ANIMATE -> {
					state = State.ATTACHED
					// The fade-in starts from the current alpha, so a view caught mid fade-out
					// returns to full opacity.
					onAttachAnimate(fresh, widget, holder)
					onAttachListener?.invoke()
				}
			}
			// onUpdate runs on every show, whatever the previous state was.
			onUpdate(widget, holder)
			GslSaasLog.d {
				"GslFrameWidget(show()), state :$state"
			}
		}
	}

	protected fun update(action: (View, T) -> Unit) {
		instance?.get()?.apply {
			action(widget, holder)
		}
	}

	protected open fun onAttach(widget: View, holder: T) {
	}

	protected open fun onDetach(widget: View, holder: T) {
	}

	protected open fun onUpdate(widget: View, holder: T) {
	}

	/**
	 * With no instance or a cleared reference, the widget reports DETACHED.
	 */
	protected val state: State
		get() = instance?.get()?.state ?: State.DETACHED

	protected abstract fun onCreate(widget: View): T

	protected var instance: WeakReference<Instance<T>>? = null

	companion object {

		const val TAG = "GslFrameWidget"
	}
}
