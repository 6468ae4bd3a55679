/*
 * Shows a bottom-anchored input bar with a text field, a face toggle, a send button and a grid of
 * face images taken from the assets folder gslface. Keyboard-height reports drive its state. A
 * height under 200 marks the keyboard as hidden and dismisses the window unless face mode is
 * selected. A larger height is stored and copied onto the grid, so the grid takes the keyboard's
 * space. Tapping a face inserts its bracketed name, covered by an image span, at the cursor. Send
 * dismisses the window, hides the keyboard and passes nonblank text to the listener.
 */
package com.callerex.gsl.gslsaascore.windows

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callerex.gsl.gslsaascore.R
import com.callerex.gsl.gslsaascore.catch
import com.callerex.gsl.gslsaascore.logD
import com.callerex.gsl.gslsaascore.toastCenter
import com.callerex.gsl.gslsaascore.utils.KeyBoardUtil
import com.callerex.gsl.gslsaascore.view.ImageSpan

class InputSoftWindow(var context:Context) :PopupWindow(context) {
    /**
     * Replaced only by keyboard heights of 200 or more, and used as the face grid's height.
     */
    private var softHeight=200;//软键盘默认高度
    /**
     * Reused buffer for each inserted face, cleared before every use.
     */
    private val sb = SpannableStringBuilder()
    /**
     * Whether the last reported keyboard height was at least 200; it decides how the keyboard is
     * hidden on dismiss.
     */
    private var isShowSoft=true
    //表情视图
    private lateinit var gvFaces: RecyclerView;
    private lateinit var etSaySomething:EditText
    private lateinit var ivFace:View
    private lateinit var vSendMsg:View
    private var monClickSendListener:onClickSendListener?=null

    /**
     * The context must be an Activity, because the keyboard listener registration below casts it.
     */
    init {
        val view=
            LayoutInflater.from(context.applicationContext).inflate(R.layout.gsl_sass_core_layout_inputwindow,null)
        contentView=view
        width=ViewGroup.LayoutParams.MATCH_PARENT
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // Outside touches do not close the window; it closes through the keyboard listener, send
        // or an explicit dismiss.
        isOutsideTouchable=false
        isFocusable=true
        isTouchable=true

        //输入法窗口可见时界面平移，并始终显示软键盘
        softInputMode=WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE

        ivFace=view.findViewById<ImageView>(R.id.vFaces)!!
        gvFaces=view.findViewById<RecyclerView>(R.id.gvFaces)!!
        etSaySomething=view.findViewById<EditText>(R.id.etSaySomePop)!!
        vSendMsg=view.findViewById<ImageView>(R.id.vSendMsg)!!

        setOnDismissListener {
            logD("onDismiss")

            // toggleSoftInput would show a hidden keyboard, so it is used only while isShowSoft
            // says the keyboard is up; otherwise the keyboard is hidden through the text field.
            if(isShowSoft){//如果软件盘出现则隐藏软键盘，如果软键盘没有显示则隐藏就是一种切换操作
                val imm = this@InputSoftWindow.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS)
            }else{
                KeyBoardUtil.hideSoftInput(etSaySomething)
            }
        }

        //注册软键盘高度改变监听
        KeyBoardUtil.registerSoftInputChangedListener(context as Activity,object : KeyBoardUtil.OnSoftInputChangedListener{
            override fun onSoftInputChanged(height: Int) {
                // Example: a report of 0 after the keyboard closes sets isShowSoft to false. With
                // face mode off this dismisses the window; with face mode on the window stays so
                // the grid remains visible.
                if(height<200){//名为软件盘，但实际上没有成功唤起软件盘
                    isShowSoft=false

                    if(!ivFace.isSelected){//没有选中表情时关闭弹窗
                        dismiss()
                    }


                }else{
                    isShowSoft=true
                    // Example: a 720-pixel keyboard makes the grid 720 pixels tall, so switching
                    // to faces keeps the bar at the same height on screen.
                    softHeight=height
                    val layoutParams = gvFaces!!.layoutParams
                    layoutParams?.height=softHeight
                    gvFaces.layoutParams=layoutParams

                }
            }

        })

        etSaySomething.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping the field leaves face mode, so the next keyboard close dismisses the
                // window again.
                ivFace.isSelected=false
            }

        })

        ivFace.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //点击切换表情视图的显示与隐藏
                ivFace.isSelected=!ivFace.isSelected
                // When deselected, the field takes focus again; when selected, the grid is shown
                // and the field stops taking focus from touches.
                if(!ivFace.isSelected){//未选中表情，让输入框获取焦点
                    etSaySomething.isFocusableInTouchMode=true
                    etSaySomething.requestFocus()
                }else{
                    gvFaces.visibility=View.VISIBLE
                    etSaySomething.isFocusableInTouchMode=false
                }
                //切换软件盘，本身逻辑应该是，已显示则隐藏，没有显示则显示
                val imm = this@InputSoftWindow.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Entering face mode hides the keyboard so the grid fills its space, and leaving
                // it shows the keyboard again. The small height reported on entry does not
                // dismiss, because the toggle is already selected.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0)
            }
        })

        vSendMsg.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //点击发送
                dismiss()
                KeyBoardUtil.hideSoftInput(etSaySomething)
                val sendContent=etSaySomething.text.toString()
                // Only text with a non-whitespace character is sent, and it is passed untrimmed;
                // otherwise a centered toast is shown.
                if(sendContent.trim().length>0){
                    monClickSendListener?.onSend(etSaySomething.text.toString())
                }else{
                    toastCenter(this@InputSoftWindow.context,"不能发送空消息")
                }

            }

        })
        initData()
    }

    private fun initData() {
        val gridLayoutManager=
            GridLayoutManager(context,14)
        gvFaces.layoutManager=gridLayoutManager
        gvFaces.adapter = FaceAdapter(context)
    }

    override fun dismiss() {
            super.dismiss()
    }

    /**
     * 在EditText里插入图片
     */
    fun insertFace(file:String ){
        // The name before the first dot becomes the inserted text; for example, smile.png gives
        // [smile], and the span covers all of it.
        val split = file.split(".")[0]
        sb.clear()
        val iStart=etSaySomething.selectionStart
        val iEnd=split.length
        val oldStr=etSaySomething.text.toString()
        sb.append("[${split}]")
        val stream = this.context.assets.open("gslface/".plus(file))
        val bitmap = stream.use { BitmapFactory.decodeStream(it) }
        val imageSpan=ImageSpan(this.context,bitmap)
        sb.setSpan(imageSpan,0,sb.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        Selection.getSelectionStart(etSaySomething.text)
        Selection.getSelectionEnd(etSaySomething.text)
        // Inserts at the selection end, so any selected text is kept and the face goes after it.
        val start = Selection.getSelectionEnd(etSaySomething.text)
        etSaySomething.text.insert(start,sb)
    }

    fun setOnClickSendListener(onClickSendListener:onClickSendListener){
        this.monClickSendListener=onClickSendListener
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }
    /**
     * 显示在当前Activity的contentView底部
     */
    fun showSelf(context: Context) {
        // Anchors the window to the activity's content view at the bottom. It then hides the grid
        // while keeping its layout space, and requests the keyboard.
        showAtLocation(((context as Activity).findViewById<View>(android.R.id.content)),Gravity.BOTTOM,0,0)
        gvFaces.visibility= View.INVISIBLE
        KeyBoardUtil.showSoftInput(etSaySomething)
    }

    /**
     * 表情展示Adapter
     */
    inner class FaceAdapter(context: Context):RecyclerView.Adapter< FaceAdapter.ViewHolder>(){
        var context: Context
        var emojiFiles:Array<String>
        init {
            this.context=context
            //加载表情文件列表
            emojiFiles = catch { this.context.assets.list("gslface") } ?: emptyArray()
        }


        override fun getItemCount(): Int {
            return emojiFiles.size;
        }

        /**
         * 从assets加载表情图片
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each bind opens and decodes the asset again; use closes the stream.
            val stream = this.context.assets.open("gslface/".plus(emojiFiles[position]))
            val bitmap = stream.use { BitmapFactory.decodeStream(it) }

            holder.ivFace.setImageBitmap(bitmap)
            holder.ivFace.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Inserts the file bound at this position, with the same asset name the image
                    // came from.
                    insertFace(emojiFiles[position])
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflate =
                LayoutInflater.from(parent.context).inflate(R.layout.gsl_sass_core_item_gv_faces, null)
            return ViewHolder(inflate)
        }

        inner class ViewHolder(item:View):RecyclerView.ViewHolder(item){
            var ivFace: ImageView = item.findViewById<ImageView>(R.id.ivItemFace)!!
        }
    }

    fun getImageStrings(){

    }

    /**
     * Receives the message text when send is tapped and the text is not blank.
     */
    interface onClickSendListener{
        fun onSend(message:String)
    }

}
