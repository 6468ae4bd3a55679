/*
 * A RelativeLayout that gains overlay support from a Delegate bound to itself. Content children
 * are set to GONE when they are added outside the editor, until an overlay reveals them.
 */
package com.alrolia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

class RelativeOverlayLayout: RelativeLayout, OverlayLayout {

    override val delegate = OverlayLayout.Delegate(this)

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun hideOverlay() = delegate.hideOverlay()
    /**
     * Overrides the overload that every addView form reaches, so the Delegate sees each child
     * after super attaches it.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        delegate.onChildAdded(child)
    }

    override fun showOverlay(overlay: Overlay) = delegate.showOverlay(overlay)
}
