/*
 * A bottom-anchored popup for writing a chat message, with an optional grid of face images in
 * place of the keyboard. showSelf shows it over the activity's content view and raises the
 * keyboard. A keyboard-height listener dismisses the popup when the keyboard closes, unless the
 * face toggle is selected, and sizes the face grid to the last keyboard height. Tapping a face
 * inserts a bracketed name token, drawn as its image, at the cursor. Send dismisses the popup and
 * passes non-blank text to the registered listener, or shows a toast.
 */
package com.callerex.gsl.gsl_saas.view

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.gsl_saas.utils.KeyBoardUtil
import com.callerex.gsl.gsl_saas.utils.ToastUtil

class GSLInputSoftWindow(var context: Context) : PopupWindow(context) {

    private var vSendMsg : View
    private var ivFace: View
    private var gvFaces : RecyclerView
    private var etSaySomething : EditText
    /**
     * Replaced by each reported keyboard height of at least 200, so the face grid matches the
     * keyboard.
     */
    private var softHeight = 200
    private var sb = SpannableStringBuilder()
    /**
     * True while the last reported keyboard height was at least 200; the dismiss listener uses it
     * to choose how to hide the keyboard.
     */
    private var isShowSoft:Boolean = true
    private var monClickSendListener:onClickSendListener? = null

    init {
        val view = LayoutInflater.from(context.applicationContext)
                .inflate(R.layout.gsl_saas_layout_inputwindow, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        isFocusable = true
        isTouchable = true
        // Pans the window rather than resizing it, and asks for the keyboard to be shown while the
        // popup has focus.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE


        ivFace = view.findViewById<View>(R.id.vFaces)!!
        gvFaces = view.findViewById<RecyclerView>(R.id.gvFaces)!!
        etSaySomething = view.findViewById<EditText>(R.id.etSaySomePop)!!
        vSendMsg = view.findViewById<View>(R.id.vSendMsg)!!

        setOnDismissListener {
            if(isShowSoft){
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // toggleSoftInput flips the current keyboard state, so it is used only when the
                // keyboard is taken to be open.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }else{
                KeyBoardUtil.hideSoftInput(etSaySomething)
            }

        }

        // The cast needs an Activity context. A height of 0 counts as closed and dismisses the
        // popup unless faces are selected; a height of 800 sets the grid to 800 pixels high.
        KeyBoardUtil.registerSoftInputChangedListener(context as Activity) {
            if (it < 200) {
                isShowSoft = false
                if (!ivFace.isSelected) {
                    dismiss()
                }
            } else {
                isShowSoft = true
                softHeight = it
                var layoutParams = gvFaces?.layoutParams
                layoutParams?.height = softHeight
                gvFaces?.layoutParams = layoutParams
            }

        }

        etSaySomething.setOnClickListener {
            ivFace.setSelected(false)
        }

        // Switches between typing and the face grid. Once selected, the grid shows and the field
        // stops taking focus on touch; in both cases the keyboard state is toggled.
        ivFace.setOnClickListener {
            ivFace.setSelected(!ivFace.isSelected())
            if (!ivFace.isSelected) {
                etSaySomething.isFocusableInTouchMode = true
                etSaySomething.requestFocus()
            } else {
                gvFaces.visibility = View.VISIBLE
                etSaySomething.isFocusableInTouchMode = false
            }
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }

        vSendMsg.setOnClickListener {
            dismiss()
            KeyBoardUtil.hideSoftInput(etSaySomething)
            val trim = etSaySomething.text.toString()
            // Whitespace-only text is rejected, but accepted text is sent untrimmed.
            if(trim.trim().length>0){
                this.monClickSendListener?.apply {
                    this.onSend(etSaySomething.text.toString())
                }
            }else{
                ToastUtil.toastCenter(context,"不能发送空消息")
            }
        }
        initData()
    }


    private fun initData() {

        // 14 columns, so the 15 face names fill one full row and one item of a second row.
        val gridLayoutManager = GridLayoutManager(context, 14)
        gvFaces.layoutManager= gridLayoutManager
        val faceAdapter = FaceAdapter(context)
        gvFaces.adapter = faceAdapter

    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object{
        /**
         * Each name is both an asset file, gsl_face/<name>.png, and the text inside a face token.
         */
        internal val emojiSimpleFiles = arrayOf("开心","嘿哈","大哭","得意","可爱","发呆","困","点赞","举手","微笑","鼓掌","1","2","666","没问题")
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    fun showSelf(context: Context) {
        showAtLocation((context as Activity).findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        // INVISIBLE keeps the grid's laid-out height while hiding it.
        gvFaces.visibility =  View.INVISIBLE
        KeyBoardUtil.showSoftInput(etSaySomething)
    }

    fun getImageStrings() {
    }

    /**
     * The shared builder is cleared first so only this face is inserted. For "666" the token is
     * "[666]", and the span covers all five characters, so the field shows the image but its text,
     * and the sent message, holds the token.
     */
    fun insertFace(file: String) {
        sb.clear()

        val faceString = "[$file]"

        sb.append(faceString)
        val bitmap = context.assets.open("gsl_face/" + file+".png").use { BitmapFactory.decodeStream(it) }

        val gslImageSpan = GSLImageSpan(context, bitmap)

        // Exclusive on both ends, so text typed right next to the token does not join the span.
        sb.setSpan(gslImageSpan, 0, sb.length ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        var startSelection = Selection.getSelectionStart(etSaySomething.text)
        var endSelection = Selection.getSelectionEnd(etSaySomething.text)


        var selectionEnd1 = Selection.getSelectionEnd(etSaySomething.text)
        etSaySomething.text.insert(selectionEnd1, sb)

    }


    inner class FaceAdapter(context: Context) : RecyclerView.Adapter<FaceAdapter.ViewHolder>() {

        var context: Context = context

        override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
            // The face's bitmap is decoded from assets each time a row is bound.
            val bitmap = context.assets.open("gsl_face/" + emojiSimpleFiles[i]+".png").use { BitmapFactory.decodeStream(it) }
            viewHolder.ivFace.setImageBitmap(bitmap)
            viewHolder.ivFace.setOnClickListener { insertFace(emojiSimpleFiles[i]) }
        }

        inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            var ivFace: ImageView = item.findViewById<ImageView>(R.id.ivItemFace)!!
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.gsl_saas_item_gv_faces, null)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return emojiSimpleFiles.size
        }
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnClickSendListener(onClickSendListener: onClickSendListener) {
        this.monClickSendListener = onClickSendListener
    }

    interface onClickSendListener {
        fun onSend(text: String)
    }


}
