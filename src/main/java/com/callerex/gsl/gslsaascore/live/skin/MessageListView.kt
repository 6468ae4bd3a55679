/*
 * Shows a scrolling chat list that keeps only the newest 100 messages and adds incoming messages
 * in batches. Callers queue messages with putMessage into a synchronized cache. A Timer task
 * checks that cache every 100 ms and, when it is not empty, posts to mHandler. mHandler merges the
 * cache into mData through limitCapacity, clears it and refreshes MessageAdapter, which reads the
 * same mData list. The timer starts in init, is cancelled on detach and is rebuilt on the next
 * attach.
 */
package com.callerex.gsl.gslsaascore.live.skin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callerex.gaosil.live.GslLiveImp
import com.callerex.gsl.gslsaascore.R
import com.callerex.gsl.gslsaascore.utils.Tools
import com.callerex.gsl.gslsaascore.view.XRecyclerView
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

class MessageListView : LinearLayout {

    /** 聊天室数据对象的数据容量，超过这个值时，只保留最新的消息 */
    private val DATA_CAPACITY = 100
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so the
     * merge and the adapter refresh run there rather than on the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    internal val mHandler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            val cache = mCacheData

            if(cache == null || cache.isEmpty()) return

            val size = cache.size
            val data = mData
            val oldSize = data.size
            // Merge and clear run under the lock that the synchronizedList wrapper itself uses, so
            // an add from putMessage cannot land between them and then be wiped by the clear.
            synchronized(cache) {
                limitCapacity(data, cache)
                cache.clear()
            }
            msgAdapter?.notifyDataSetChanged()

            // 新消息到达前已在列表底部时，滚动到最后一条
            if(1 + (linearManager?.findLastCompletelyVisibleItemPosition() ?: 0) == oldSize) {
                // For example, with oldSize 10 and item 9 fully visible, 1 + 9 equals 10, so the
                // list jumps to the new last item. If the list was empty, no item is fully
                // visible, the finder returns -1, and 1 + -1 matches oldSize 0.
                mRecyclerView?.scrollToPosition(mData.size - 1);
            }
        }
    }
    internal var linearManager: LinearLayoutManager? = null
    /**
     * Pending messages not yet on screen; putMessage adds to it and mHandler drains it.
     */
    internal var mCacheData: MutableList<Message>? = Collections.synchronizedList(ArrayList<Message>())
    /**
     * Shown messages, oldest first. MessageAdapter holds this same list, and only mHandler changes
     * it, right before notifyDataSetChanged.
     */
    internal var mData = LinkedList<Message>()
    /** 聊天室消息 */
    internal var mRecyclerView: XRecyclerView? = null
    /**
     * onDetachedFromWindow sets this to null so that onAttachedToWindow knows to build a fresh
     * Timer, since a cancelled java.util.Timer cannot take new tasks.
     */
    private var mTimer: Timer? = Timer()
    private var mTimerTask: TimerTask? = newTimerTask()
    /** 消息适配器 */
    internal var msgAdapter: MessageAdapter? = null
    private var tvRoomId: TextView? = null

    @Synchronized
    internal fun limitCapacity(servList: LinkedList<Message>, cacheData: List<Message>) {
        try {
            val total = servList.size + cacheData.size
            if(total > DATA_CAPACITY) {
                val valueList = LinkedList<Message>()
                for(item in servList) {
                    valueList.offer(item)
                }
                for(item in cacheData) {
                    valueList.offer(item)
                }
                servList.clear()
                for(i in total - DATA_CAPACITY until total) {
                    servList.offer(valueList[i])
                }
            } else {
                for(item in cacheData) {
                    servList.offer(item)
                }
            }
        } catch(ignore: Exception) {
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeset: AttributeSet) : super(context, attributeset) {
        init(context)
    }

    /**
     * Converts dp to pixels, rounded to nearest: at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px.
     */
    private fun px(context: Context, dimension: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (scale * dimension + 0.5).toInt()
    }

    /**
     * Inflates the layout into this view, wires a vertical RecyclerView to an adapter over mData,
     * and starts the task made with the view: first run after 100 ms, then every 100 ms.
     */
    fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.gsl_sass_core_layout_message_list_view, this)
        tvRoomId = view.findViewById<View>(R.id.tvRoomId) as TextView
        val recyclerView = view.findViewById<View>(R.id.rlvMessage) as XRecyclerView
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        linearManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        recyclerView.layoutManager = linearManager
        recyclerView.setEmptyView(view.findViewById<View>(R.id.tvEmptyView) as TextView)
        msgAdapter = MessageAdapter(context, mData)
        recyclerView.adapter = msgAdapter
        mRecyclerView = recyclerView
        val task = mTimerTask
        if (task != null) {
            mTimer?.schedule(task, 100, 100)
        }
    }

    /**
     * Runs on the Timer thread and only signals mHandler; returning early on an empty cache avoids
     * a list refresh on every tick.
     */
    private fun newTimerTask(): TimerTask = object : TimerTask() {
        override fun run() {
            if(mCacheData!!.size == 0) {
                return
            }
            mHandler.sendEmptyMessage(1)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mTimer == null) {
            val task = newTimerTask()
            mTimerTask = task
            mTimer = Timer().apply { schedule(task, 100, 100) }
        }
    }

    override fun onDetachedFromWindow() {
        mTimer?.cancel()
        mTimer = null
        mTimerTask = null
        super.onDetachedFromWindow()
    }

    /**
     * The message shows up only after the next tick drains the cache through mHandler.
     */
    fun putMessage(m: Message) {
        if(mCacheData == null) {
            mCacheData = ArrayList<Message>()
        }

        mCacheData!!.add(m)
    }

    fun setRoomId(s: String?) {
        tvRoomId?.text = "房间号：$s"
    }

    /** 消息适配器 */
    class MessageAdapter(context: Context, data: List<Message>) : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

        private var data: List<Message>? = data
        private var mContext: WeakReference<Context>? = WeakReference(context);

        class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            var tvContentLeft: TextView = item.findViewById<TextView>(R.id.tvContentLeft)!!

            var tvContentRight: TextView = item.findViewById<TextView>(R.id.tvContentRight)!!

            var tvUserName: TextView = item.findViewById<TextView>(R.id.tvUserName)!!
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        /**
         * Teacher messages get a green [老师] prefix. Otherwise the sender counts as the local user
         * when GslLiveImp returns a kit and either its isSelf check or the message's own isSelf
         * flag is true; that gives a green [我] prefix and right-hand content. All other names stay
         * gray and left-aligned.
         */
        override fun onBindViewHolder(holder: ViewHolder, index: Int) {
            if (data == null) {
                return
            }
            var message = data!![index]
            var name = message.nickName ?: ""
            var nameColor = Color.parseColor("#BBBFC1")
            var isMe = false

            if (message.userRole == "teacher") {
                name = "[老师] ${message.nickName}"
                nameColor = Color.parseColor("#00BE7B")
            } else if (mContext != null && mContext?.get() != null) {
                val kit = GslLiveImp.getLiveImp(mContext!!.get()!!)
                if (kit != null && (kit.isSelf(message.userId) || message.isSelf)) {
                    nameColor = Color.parseColor("#00BE7B")
                    name = "[我] ${message.nickName}"
                    isMe = true
                }
            }

            val content = message.content
            val span = Tools.getFace(mContext?.get(), content)
            holder.tvUserName.setTextColor(nameColor)
            // Both branches set the visibility of both content views because holders are recycled
            // and may still carry the other side's layout.
            if (isMe) {
                holder.tvUserName.gravity = Gravity.RIGHT
                holder.tvContentLeft.visibility = View.GONE
                holder.tvContentRight.visibility = View.VISIBLE
                holder.tvContentRight.setText(span)
            } else {
                holder.tvUserName.gravity = Gravity.LEFT
                holder.tvContentRight.visibility = View.GONE
                holder.tvContentLeft.visibility = View.VISIBLE
                holder.tvContentLeft.setText(span)
            }


            holder.tvUserName.text = name
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
            val item = LayoutInflater.from(parent.context).inflate(R.layout.gsl_sass_core_item_msg, parent, false)
            return ViewHolder(item)
        }
    }

    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        /**
         * Every item gets side and bottom spacing, and only position 0 also gets top spacing, so
         * neighbouring items are one space apart rather than two.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.bottom = space

            // Add top margin only for the first item
            if (parent.getChildPosition(view) == 0)
                outRect.top = space
        }
    }
}
