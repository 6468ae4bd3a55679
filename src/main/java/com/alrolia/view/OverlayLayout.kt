package com.alrolia.view

import android.view.View
import android.view.ViewGroup
import com.alrolia.extensions.children
import com.alrolia.framework.R

interface OverlayLayout {

    val delegate: Delegate

    fun hideOverlay() = delegate.hideOverlay()

    fun showOverlay(overlay: Overlay) = delegate.showOverlay(overlay)

    class Delegate(private val parent: ViewGroup) {

        private class Session(
            val contents: List<View>,
            val overlay: Overlay,
            val display: View
        )

        // This is null while no overlay is shown.
        private var session: Session? = null

        fun hideOverlay() {
            session?.also {
                it.overlay.onDetach(it.contents, it.display) {
                    parent.removeView(it.display)
                }
                // The session is cleared at once, and the view is removed later in onEnd.
                session = null
            }
        }

        fun showOverlay(overlay: Overlay) {
            session?.also { oldSession ->
                // The previous display is removed and the new overlay keeps the same contents
                oldSession.overlay.onDetach(emptyList(), oldSession.display) {
                    parent.removeView(oldSession.display)
                }
                overlay.createView(parent).also {
                    // The tag must be set before addView. Otherwise onChildAdded would set the
                    // overlay to GONE and count it as content.
                    it.setTag(R.id.tag_overlay_view, true)
                    session = Session(oldSession.contents, overlay, it)
                    parent.addView(it)
                    overlay.onAttach(oldSession.contents, it)
                }
            } ?: ArrayList<View>().also { contents ->
                // Contents are the children that are not overlay views
                parent.children().forEach {
                    // Contents are collected only on the first show and then reused by later
                    // overlays.
                    if (it.getTag(R.id.tag_overlay_view) == null) {
                        contents.add(it)
                    }
                }
                overlay.createView(parent).also {
                    it.setTag(R.id.tag_overlay_view, true)
                    session = Session(contents, overlay, it)
                    parent.addView(it)
                    overlay.onAttach(contents, it)
                }
            }
        }

        fun onChildAdded(child: View) {
            // Outside the layout editor, children that are not overlay views start hidden
            if (!parent.isInEditMode && child.getTag(R.id.tag_overlay_view) == null) {
                // GONE keeps content out of layout until an overlay's onDetach reveals it.
                child.visibility = View.GONE
            }
        }
    }
}
