/*
 * A FrameLayout that acts as an OverlayLayout through a Delegate bound to itself. Each non-overlay
 * child it receives is set to GONE outside the editor.
 */
package com.alrolia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class FrameOverlayLayout: FrameLayout, OverlayLayout {

    override val delegate = OverlayLayout.Delegate(this)

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun hideOverlay() = delegate.hideOverlay()
    /**
     * Runs after super.addView, so the Delegate checks a child that has already been added,
     * whichever addView overload was called.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        delegate.onChildAdded(child)
    }

    override fun showOverlay(overlay: Overlay) = delegate.showOverlay(overlay)
}
