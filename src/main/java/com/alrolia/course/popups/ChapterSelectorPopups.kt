/*
 * Shows a bottom panel listing chapters with optional progress, and reports the tapped chapter to
 * a listener the caller supplies before the panel closes. Callers chain addItems and
 * setItemListener, and onCreate then hands the items list to a RecyclerAdapter along with a
 * trailing 24dp spacer. Each row's click goes through handleItemSelected, which invokes the
 * listener and then dismisses. The panel slides up on show and back down on dismiss, while the
 * base class animates only the backdrop.
 */
package com.alrolia.course.popups

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolia.course.R
import com.alrolia.extensions.dp2px
import com.alrolia.helper.RecyclerHolder
import com.alrolia.popups.Popups
import com.alrolia.recycler.holder.SpaceHolder
import com.why94.recycler.RecyclerAdapter
import kotlin.math.ceil

class ChapterSelectorPopups(context: Context) :
    Popups(context, R.layout.course_chapter_selector) {

    data class Item(val id: Int, val name: String, val progress: Float? = null)

    /**
     * Handed to the adapter in setupRecycler; addItems appends here without notifying any adapter.
     */
    private val items: MutableList<Item> = arrayListOf()
    private var itemListener: ((item: Item) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRecycler()
        setupCloseButton()
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(context)
        RecyclerAdapter(this).apply {
            findViewById<RecyclerView>(R.id.recycler).adapter = this
            add(ItemHolder::class.java, items)
            add(SpaceHolder::class.java, SpaceHolder.Data(24.dp2px()))
        }
    }

    private fun setupCloseButton() {
        findViewById<ImageView>(R.id.action_close).setOnClickListener { dismiss() }
    }

    fun addItems(items: List<Item>) = apply {
        this.items.addAll(items)
    }

    fun setItemListener(listener: (item: Item) -> Unit) = apply {
        itemListener = listener
    }

    override fun animateShow(backdrop: View?, panel: View?) {
        super.animateShow(backdrop, null)
        panel?.apply {
            // Starts one panel height below its resting place, for example 600px down, and slides
            // to 0.
            translationY = height.toFloat()
            animate().translationY(0f).start()
        }
    }

    override fun animateDismiss(backdrop: View?, panel: View?, runnable: Runnable?) {
        super.animateDismiss(backdrop, null, runnable)
        // Passing a null panel to super leaves the panel to this slide, and runnable runs when the
        // slide ends.
        panel?.animate()?.translationY(panel.height.toFloat())?.withEndAction(runnable)?.start()
    }

    private fun handleItemSelected(item: Item) {
        itemListener?.invoke(item)
        dismiss()
    }

    private inner class ItemHolder(group: ViewGroup) :
        RecyclerHolder<Item>(group, R.layout.course_chapter_selector_item) {

        private val divider: View = view(R.id.divider)
        private val chapterName = view(R.id.tv_chapter_name) as TextView
        private val chapterProgress = view(R.id.tv_chapter_progress) as TextView

        init {
            // Reads data at click time, so a recycled holder reports the item it is bound to now.
            itemView.setOnClickListener { handleItemSelected(data) }
        }

        @SuppressLint("SetTextI18n")
        override fun onBind(position: Int, data: Item, payloads: MutableList<Any>) {
            // Hides the divider above the first row only.
            divider.visibility = if (position == 0) View.GONE else View.VISIBLE
            chapterName.text = data.name
            // Rounds up to a whole percent, so 0.423 becomes ceil(42.3) = 43 and shows "43%"; a
            // null progress sets null text.
            chapterProgress.text = data.progress?.let { "%.0f%%".format(ceil(it * 100)) }
        }
    }
}
