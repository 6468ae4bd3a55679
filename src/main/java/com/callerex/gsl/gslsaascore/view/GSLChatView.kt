/*
 * Chat list that fixes its own vertical LinearLayoutManager and RecyclerAdapter and shows one
 * placeholder row whenever it holds no messages. addMessage, addMessages and clearMessage each
 * bracket their changes between beginTransaction and endTransaction, first removing the
 * placeholder, then changing rows, then restoring the placeholder if the list is empty. The empty
 * flag is the shared state tracking that row. Only ChatMessage values become rows, rendered with a
 * name line and a content line whose bracketed face codes become images.
 */
package com.callerex.gsl.gslsaascore.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callerex.gsl.gslsaascore.R
import com.wenhuayu.recyclerview.RecyclerAdapter
import java.io.IOException
import java.util.regex.Pattern

class GSLChatView : RecyclerView {

    interface Message
    interface ChatMessage : Message {
        val id: String
        val senderId: String
        val senderName: String
        val senderRole: String?
        val content: String?
        val gravity: Int
    }

    /**
     * True exactly while the adapter holds only the placeholder row; addEmptyHolderIfNeed adds
     * that row only to an empty adapter, so clearing the adapter removes it.
     */
    private var empty = false

    private val adapter = RecyclerAdapter(this)

    /**
     *  底部列表展示距离是 dp2px(8f)
     *  列表Item之间 dp2px(8f)
     */
    private inner class SpaceDivider(private val vertical: Int, private val horizontal: Int) : ItemDecoration() {

        constructor(i: Int) : this(i, i)

        // The first row gets spacing above and below, later rows only below, so neighbouring rows
        // are separated by one vertical gap rather than two.
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            if (position == 0) {
                outRect.set(horizontal, vertical, horizontal, vertical)
            } else {
                outRect.set(horizontal, 0, horizontal, vertical)
            }
        }
    }

    private class EmptyMessageHolder(parent: ViewGroup) : RecyclerAdapter.Holder<String>(parent, R.layout.gsl_chat_view_item_empty) {
        override fun onBindData(position: Int, data: String?) {
            (itemView as TextView).text = data
        }
    }

    private class ChatMessageHolder(parent: ViewGroup) : RecyclerAdapter.Holder<ChatMessage>(parent, R.layout.gsl_chat_view_item_message) {

        private val tv_name: TextView = view(com.callerex.gaosil.recordplayer.R.id.tv_name)

        private val tv_content: TextView = view(com.callerex.gaosil.recordplayer.R.id.tv_content)

        private fun getFace(context: Context, content: String?): SpannableStringBuilder {
            if (content == null || TextUtils.isEmpty(content)) {
                return SpannableStringBuilder(content ?: "")
            }
            val spanStringBuilder = SpannableStringBuilder(content)
            // Same bracket pattern as Tools.getFace, but with the platform ImageSpan and only
            // IOException caught, so a missing asset leaves the bracket text visible.
            val patten = Pattern.compile("\\[.{1,3}]")

            val matcher = patten.matcher(content)
            while (matcher.find()) {
                val tempText = matcher.group()

                try {
                    val path = "${tempText.substring(1, tempText.length - 1)}.png"
                    val bitmap = context.assets.open("gslface/$path").use { asset -> BitmapFactory.decodeStream(asset) }
                    val imageSpan = android.text.style.ImageSpan(context, bitmap)
                    spanStringBuilder.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return spanStringBuilder
        }

        override fun onBindData(position: Int, data: ChatMessage) {
            // Name and content share the message's gravity, so one value aligns both lines.
            tv_name.gravity = data.gravity
            if (data.senderRole == null) {
                tv_name.text = data.senderName
            } else {
                tv_name.text = String.format("[${data.senderRole}] %s", data.senderName)
            }
            tv_content.gravity = data.gravity
            tv_content.text = getFace(tv_content.context, data.content)
        }

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setLayoutManager(LinearLayoutManager(context))
        addItemDecoration(SpaceDivider(dp2px(8f), dp2px(8f)))
        overScrollMode = OVER_SCROLL_NEVER
        // Calls super because the overrides below throw for any outside call.
        super.setAdapter(adapter)
        addEmptyHolderIfNeed()
    }

    private fun addEmptyHolderIfNeed() {
        if (!empty && adapter.itemCount == 0) {
            adapter.add(EmptyMessageHolder::class.java, "还没有发言")
            empty = true
        }
    }

    private fun removeEmptyHolderIfNeed() {
        if (empty) {
            empty = false
            adapter.clear()
        }
    }

    private fun autoScrollAble(): Boolean {
        // Checked before rows are inserted, so new messages scroll into view only when the last
        // row was already visible; while the placeholder alone is shown this holds whenever it is
        // visible.
        return (layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == adapter.itemCount - 1
    }

    private fun dp2px(dp: Float): Int {
        // Rounds to the nearest pixel; 8dp at density 2.75 gives 22 plus 0.5, which truncates to
        // 22.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Rejecting outside layout managers and adapters keeps the cast in autoScrollAble and the
     * placeholder bookkeeping valid.
     */
    @Throws(UnsupportedOperationException::class)
    override fun setLayoutManager(layout: LayoutManager?) {
        throw UnsupportedOperationException()
    }

    @Throws(UnsupportedOperationException::class)
    override fun setAdapter(adapter: Adapter<*>?) {
        throw UnsupportedOperationException()
    }

    fun addMessage(message: Message?) {
        val shouldAutoScroll = autoScrollAble()
        adapter.beginTransaction()
        removeEmptyHolderIfNeed()
        if (message is ChatMessage) {
            adapter.add(ChatMessageHolder::class.java, message)
        }
        // A null or non-chat message adds nothing, so the placeholder comes back if the list was
        // empty.
        addEmptyHolderIfNeed()
        adapter.endTransaction()
        if (shouldAutoScroll) {
            smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    fun addMessages(messages: List<Message>) {
        val shouldAutoScroll = autoScrollAble()
        adapter.beginTransaction()
        removeEmptyHolderIfNeed()
        messages.forEach {
            if (it is ChatMessage) {
                adapter.add(ChatMessageHolder::class.java, it)
            }
        }
        addEmptyHolderIfNeed()
        adapter.endTransaction()
        if (shouldAutoScroll) {
            smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    fun clearMessage() {
        adapter.beginTransaction()
        removeEmptyHolderIfNeed()
        // Once the placeholder is gone this drops every message, and the placeholder is added
        // back, so the view ends showing just that row.
        adapter.clear()
        addEmptyHolderIfNeed()
        adapter.endTransaction()
    }

}
