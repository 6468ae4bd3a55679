/*
 * A ConstraintLayout that exposes OverlayLayout by forwarding showing and hiding to a Delegate
 * bound to itself, and that hides each non-overlay child outside the layout editor as it is added.
 */
package com.alrolia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintOverlayLayout: ConstraintLayout, OverlayLayout {

    override val delegate = OverlayLayout.Delegate(this)

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun hideOverlay() = delegate.hideOverlay()
    /**
     * The other addView overloads funnel into this one, so every added child reaches onChildAdded
     * after it is attached.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        delegate.onChildAdded(child)
    }

    override fun showOverlay(overlay: Overlay) = delegate.showOverlay(overlay)
}
