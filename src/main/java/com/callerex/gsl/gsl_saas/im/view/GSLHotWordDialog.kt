/*
 * Shows a dialog of emoji buttons built from asset images and reports taps to one registered
 * listener. onCreate sets the layout before building the grid, because building it looks up the
 * container and the close button in that layout. Each button keeps its name as its tag, and a tap
 * passes that name in square brackets to the listener. The close button only forwards to the
 * listener and does not dismiss the dialog itself.
 */
package com.callerex.gsl.gsl_saas.im.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.gsl_saas.utils.Tools
import java.io.IOException
import java.io.InputStream

class GSLHotWordDialog(context: Context): Dialog(context, R.style.gsl_saas_hotword_dialog) {
    /**
     * This is read at click time, so it may be set before or after the dialog is shown; while it
     * is null, taps do nothing.
     */
    private var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onClickEmoji(key: String)

        fun onClickBtnClose()
    }

    /**
     * Each entry is both the base name of the PNG under gsl_face and the key sent to the listener,
     * so renaming one changes both.
     */
    private val emojiFileNameList = arrayOf("微笑","鼓掌", "1", "2", "666", "点赞", "没问题")

    // dialog每行表情数
    companion object {
        // Kept in the companion, so every dialog instance shares this value.
        private var singleLineEmojiCount = 5
    }

    /**
     * Returns null when the asset cannot be opened (the IOException is only printed) or cannot be
     * decoded; the button then shows no image.
     */
    private fun getEmojiBitmap(name: String): Bitmap? {
        var res: Bitmap? = null
        var ins: InputStream? = null
        try {
            val assetManager = context.assets
            ins = assetManager.open(name)
            res = BitmapFactory.decodeStream(ins)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            ins?.close()
        }
        return res
    }

    /**
     * A new row starts at every multiple of singleLineEmojiCount. With seven names and five per
     * row, rows start at index 0 and 5, giving rows of 5 and 2.
     */
    private fun initHotWordDialog() {
        // 根据EMOJI 每行个数，生成的行数
        var line: LinearLayout? = null
        // 聊天框表情
        for ((index, item) in emojiFileNameList.withIndex()) {
            // 判断新增行
            if (index % singleLineEmojiCount == 0) {
                // 创建Linearlayout
                line = LinearLayout(context)
                // 设置布局方向为水平方向
                line.orientation = LinearLayout.HORIZONTAL
                val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParam.setMargins(Tools.dp2px(context, 20).toInt(), 0, Tools.dp2px(context, 20).toInt(), 0)
                line.layoutParams = layoutParam
                // 添加linearlayout 到 表情容纳框
                findViewById<LinearLayout>(R.id.dialog_contain)!!.addView(line);
            }
            // 创建表情按钮，设置点击监听事件
            val emojiBtn = ImageButton(context)
            emojiBtn.setBackgroundColor(Color.parseColor("#00000000"))
            emojiBtn.scaleType = ImageView.ScaleType.FIT_XY
            emojiBtn.tag = item
            emojiBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The view is the clicked button, so the 666 entry yields "[666]".
                    onClickListener?.onClickEmoji("[" + (view?.tag ?: "") + "]")
                }
            })
            // 设置按钮布局属性
            val param = ViewGroup.LayoutParams(Tools.dp2px(context, 40).toInt(), Tools.dp2px(context, 40).toInt())
            emojiBtn.setPadding(Tools.dp2px(context, 8).toInt(), Tools.dp2px(context, 8).toInt(), Tools.dp2px(context, 8).toInt(), Tools.dp2px(context, 8).toInt());
            emojiBtn.layoutParams = param
            // 根据输入的表情key获取表情图片 ，设置为按钮资源
            val drawable = getEmojiBitmap("gsl_face/$item.png")
            emojiBtn.setImageBitmap(drawable)
            // 将表情按钮添加到行中
            line!!.addView(emojiBtn)
        }
        findViewById<ImageButton>(R.id.btn_close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                    onClickListener?.onClickBtnClose()

            }
        })
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gsl_saas_im_hotword_dialog)
        setCanceledOnTouchOutside(false)
        initHotWordDialog()
    }

    fun setOnClickListener(onClickListener: OnClickListener?): GSLHotWordDialog {
        this.onClickListener = onClickListener
        return this
    }

}
