/*
 * Hosts a chat message list whose layout is chosen by assigning layoutStyle. That assignment
 * inflates one of two layouts into this view and binds the views from it. The RecyclerView then
 * gets a vertical layout manager, a GSLIMMessageAdapter, and a touch listener that recomputes
 * whether the list sits at its last item each time a finger lifts. The adapter shows each message
 * under a colored role-and-nickname line, right-aligned for the current user and left-aligned for
 * everyone else. Until layoutStyle is assigned, none of the lateinit views exist.
 */
package com.callerex.gsl.gsl_saas.im.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.gsl_saas.im.model.GSLIMMessage
import com.callerex.gsl.gsl_saas.utils.Tools

class GSLIMView : LinearLayout {
    //标题
    lateinit var mRoomInfoView: TextView

    //聊天列表
    lateinit var mRecyclerView: RecyclerView

    //提示
    lateinit var mEmptyView: TextView


    companion object {

        val styleNormal = 0;
        val style1V1 = 1;

        //昵称颜色
        val nameColor = "#80FFFFFF"

        //教师名称颜色
        val teacherTitleColor = "#FF6D33"

        //助理名称颜色
        val assistTitleColor = "#FFB545"

        //自己名称颜色
        val currentUserTitleColor = "#21EE80"

        //观众名称颜色
        val studentTitleColor = "#C6C6C6"
    }

    /**
     * Assigning 0 or 1 stores the value and inflates the matching layout into this view. Any other
     * value, including null, throws IllegalArgumentException and leaves the stored value
     * unchanged.
     */
    var layoutStyle: Int? = null
        set(value) {
            when (value) {
                styleNormal -> {
                    field = value;
                    //普通样式
                    imInitNormalView();
                }
                style1V1 -> {
                    field = value;
                    //1v1
                    imInit1v1View();
                }
                else -> {
                    //不支持
                    throw IllegalArgumentException("GSLIMView 样式不支持");
                }
            }
        }


    /**
     * Binds all three views before imInitView, which reads mRecyclerView.
     */
    private fun imInitNormalView() {
        LayoutInflater.from(context).inflate(R.layout.gsl_saas_im_normal, this).apply {
            mRoomInfoView = findViewById<TextView>(R.id.tv_room_info)!!;
            mRecyclerView = findViewById<RecyclerView>(R.id.recycler_chat)!!;
            mEmptyView = findViewById<TextView>(R.id.tv_empty_view)!!;
            imInitView();
        }
    }


    /**
     * This style never assigns mRoomInfoView, so reading it here throws
     * UninitializedPropertyAccessException.
     */
    private fun imInit1v1View() {
        LayoutInflater.from(context).inflate(R.layout.gsl_saas_im_1v1, this).apply {
            mRecyclerView = findViewById<RecyclerView>(R.id.recycler_chat)!!;
            mEmptyView = findViewById<TextView>(R.id.tv_empty_view)!!;
            imInitView();
        }
    }


    private fun imInitView() {
        val recyclerView = mRecyclerView
        recyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = GSLIMMessageAdapter(context)
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_UP) {
                        // 记录用户滚动状态， 判断是否为处于底部
                        updateAutoScrollToEnd()
                    }
                    // Returning false lets the RecyclerView still handle the touch and scroll; the
                    // listener only observes the end of the gesture.
                    return false
                }
            })
        }
    }

    /**
     * Starts true and changes only in updateAutoScrollToEnd after a touch ends; outside code can
     * read it but cannot set it.
     */
    var autoScrollToEnd: Boolean = true
        private set

    private fun updateAutoScrollToEnd() {
        val recycleView = mRecyclerView
        // 判断最后item view， 并判断是否为最底部
        val layoutManager = (recycleView.layoutManager as LinearLayoutManager)
        // 返回最后一个完全显示的条目
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val adapter = recycleView.adapter
        // 判断 是否最后一条
        autoScrollToEnd = if ((adapter?.itemCount?:0) > 0) {
            // With 10 items, a last fully visible index of 9 gives true and 7 gives false. When no
            // item is fully visible, the layout manager returns -1, which also gives false. An
            // empty list counts as being at the end.
            lastCompletelyVisibleItemPosition == (adapter?.itemCount ?: 1) - 1
        } else {
            true
        }
    }

    class GSLIMMessageAdapter(val context: Context) : RecyclerView.Adapter<GSLIMMessageAdapter.GSLIMMessageViewHolder>() {

        private var data:List<GSLIMMessage> = arrayListOf()

        /**
         * A null list becomes empty. Every row is rebound, so callers pass the whole message list
         * each time.
         */
        fun setData(msgList: List<GSLIMMessage>?) {
            data = msgList ?: arrayListOf()
            notifyDataSetChanged()
        }


        /**
         * Builds "name nick", with the role color over the name and nameColor over the rest,
         * including the space. For "AB" and "Tom" the text is "AB Tom", colored 0–2 and 2–6. The
         * role parameter is a color string, and Color.parseColor throws on an unparseable one.
         */
        private fun getSpannableString(roleName: String?, role: String?, nickName: String?, nameColor: String? = "#80FFFFFF"):SpannableString {
            //昵称
            val nick = nickName ?: ""
            val name = roleName ?: ""
            val content = "$name $nick"
            val spannableString = SpannableString(content)
            //权限颜色
            val roleColoSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor(role))
            spannableString.setSpan(roleColoSpan, 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 名字颜色
            val nickNameColoSpan: ForegroundColorSpan = ForegroundColorSpan(
                Color.parseColor(nameColor)
            )
            spannableString.setSpan(
                nickNameColoSpan,
                name.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GSLIMMessageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.gsl_saas_im_message_item, parent, false)
            return GSLIMMessageViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(
            holder: GSLIMMessageViewHolder,
            position: Int
        ) {
            val message = data[position]
            var roleStr: SpannableString? = null
            var gravity = Gravity.LEFT
            // When the sender is someone else and their role matches none of the three titles,
            // roleStr stays null and the name line is cleared.
            if (message.isCurrentUser()) {
                // 自己
                roleStr = getSpannableString(GSLIMMessage.currentUserTitle, GSLIMView.currentUserTitleColor, message.sendUserName)
                gravity = Gravity.RIGHT
            }else {
                // 不是自己
                if (GSLIMMessage.teacherRoleTitle == message.sendUserRole) {
                    // 老师
                    roleStr = getSpannableString(message.sendUserRole, GSLIMView.teacherTitleColor, message.sendUserName)
                }

                else if (GSLIMMessage.assistRoleTitle == message.sendUserRole) {
                    // 助理
                    roleStr = getSpannableString(GSLIMMessage.assistRoleTitle, GSLIMView.assistTitleColor, message.sendUserName)
                }
                else if (GSLIMMessage.studentRoleTitle == message.sendUserRole) {
                    // 观众
                    roleStr = getSpannableString(GSLIMMessage.studentRoleTitle, GSLIMView.studentTitleColor, message.sendUserName)
                }
            }
            val spannableStringBuilder = Tools.getFace(context, message.content)
            // All four properties are set on every bind, so a recycled holder shows nothing from
            // its previous message.
            holder.tvName.text = roleStr
            holder.tvName.gravity = gravity
            holder.tvContent.text = spannableStringBuilder
            holder.tvContent.gravity = gravity
        }


        /**
         * Finds both TextViews once per holder, so binding does no view lookups; the item layout
         * must contain tv_name and tv_content.
         */
        class GSLIMMessageViewHolder(item: View): RecyclerView.ViewHolder(item) {
            var tvName = item.findViewById<TextView>(R.id.tv_name)!!
            var tvContent = item.findViewById<TextView>(R.id.tv_content)!!
        }
    }



    /**
     * Neither constructor assigns layoutStyle, so the view stays empty until a caller sets it.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
}
