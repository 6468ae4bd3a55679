/*
 * Lays out six RtcVideoView tiles and an enter button inside a scrolling container. The
 * attribute-set constructor inflates the layout, binds each tile to a property and to an ordered
 * list, and wires the button to a replaceable callback.
 */
package com.callerex.gaosil.live.tencent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import com.callerex.gaosil.live.R

class RtcVideoGroup : ScrollView {

    lateinit var rtcView0: RtcVideoView
    lateinit var rtcView1: RtcVideoView
    lateinit var rtcView2: RtcVideoView
    lateinit var rtcView3: RtcVideoView
    lateinit var rtcView4: RtcVideoView
    lateinit var rtcView5: RtcVideoView

    /**
     * Holds the six tiles in index order, rtc0 first, for positional access.
     */
    private val rtcViews = ArrayList<RtcVideoView>()

    var btEnter: View? = null

    /**
     * Read at click time, so assigning it after construction still takes effect.
     */
    var onClickEnterRoomListener: () -> Unit = {}

    /**
     * Inflates nothing, so the tile properties stay unset and reading them throws.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.gsl_player_live_gsl_rtc_view_group, this)
        rtcView0 = findViewById<RtcVideoView>(R.id.rtc0)!!
        rtcView1 = findViewById<RtcVideoView>(R.id.rtc1)!!
        rtcView2 = findViewById<RtcVideoView>(R.id.rtc2)!!
        rtcView3 = findViewById<RtcVideoView>(R.id.rtc3)!!
        rtcView4 = findViewById<RtcVideoView>(R.id.rtc4)!!
        rtcView5 = findViewById<RtcVideoView>(R.id.rtc5)!!
        rtcViews.add(rtcView0)
        rtcViews.add(rtcView1)
        rtcViews.add(rtcView2)
        rtcViews.add(rtcView3)
        rtcViews.add(rtcView4)
        rtcViews.add(rtcView5)
        btEnter = findViewById(R.id.btEnter)
        btEnter?.setOnClickListener { onClickEnterRoomListener() }
    }

}
