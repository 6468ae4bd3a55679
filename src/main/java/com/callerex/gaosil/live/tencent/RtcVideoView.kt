/*
 * Wraps the Tencent video surface with an optional enter button whose visibility comes from an XML
 * attribute and whose clicks go to a replaceable callback.
 */
package com.callerex.gaosil.live.tencent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.callerex.gaosil.extension.setVisible
import com.callerex.gaosil.live.R
import com.callerex.gaosil.live.interfaces.IRtcVideoView
import com.tencent.rtmp.ui.TXCloudVideoView

class RtcVideoView : TXCloudVideoView, IRtcVideoView {
    var btEnter: View? = null

    var onClickEnterRoomListener: () -> Unit = {}

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        btEnter = findViewById(R.id.btEnter)
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.RtcVideoView)
        // The rtc_localPreview attribute decides visibility, defaulting to false when unset.
        btEnter?.setVisible(typeArray.getBoolean(R.styleable.RtcVideoView_rtc_localPreview, false))
        // Returns the TypedArray to the framework once read.
        typeArray.recycle()
        btEnter?.setOnClickListener { onClickEnterRoomListener() }
    }
}
