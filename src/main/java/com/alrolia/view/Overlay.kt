/*
 * Builds an overlay view; onDetach must call ready so that the layout removes that view.
 */
package com.alrolia.view

import android.view.View
import android.view.ViewGroup

interface Overlay {
    fun createView(parent: ViewGroup): View
    fun onAttach(contents: Iterable<View>, overlay: View)
    fun onDetach(contents: Iterable<View>, overlay: View, ready: () -> Unit)
}
