/*
 * A LinearLayout that acts as an OverlayLayout by delegating overlay show and hide calls. Children
 * without the overlay tag start hidden at runtime.
 */
package com.alrolia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class LinearOverlayLayout: LinearLayout, OverlayLayout {

    override val delegate = OverlayLayout.Delegate(this)

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun hideOverlay() = delegate.hideOverlay()
    /**
     * All addView overloads end here, so no child skips the Delegate's visibility check, and the
     * check runs once the child is in place.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        delegate.onChildAdded(child)
    }

    override fun showOverlay(overlay: Overlay) = delegate.showOverlay(overlay)
}
