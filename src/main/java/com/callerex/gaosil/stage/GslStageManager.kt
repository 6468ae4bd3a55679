/*
 * Holds one process-wide stage manager, which obtain() creates on first use. init() first checks
 * that the signal center's client reports it is connected, and reports error -2001 to the listener
 * if it is not. Only after that check does it bind the center, store the listener, attach the
 * container view and install a GslStageSignalCallback, which sends stage signals back through this
 * manager's listener. release() releases and drops the center but keeps the listener.
 */
package com.callerex.gaosil.stage

import android.view.ViewGroup
import com.callerex.gaosil.signal.GslSignalCenter
import com.callerex.gaosil.stage.base.GslStageListener
import com.callerex.gaosil.stage.signal.GslStageSignalCallback

class GslStageManager {

    var signalCenter: GslSignalCenter? = null
        private set

    var stageListener: GslStageListener? = null
        private set

    private constructor()

    companion object {
        private var instance: GslStageManager? = null
        fun obtain(): GslStageManager {
            if (instance==null) instance = GslStageManager()
            return instance!!
        }
    }

    /**
     * 设置信令控制器
     */
    fun bindSignalCenter(centerGsl: GslSignalCenter) {
        signalCenter = centerGsl
    }

    /**
     * 释放
     */
    fun release(){
        signalCenter?.release()
        signalCenter = null
    }

    /**
     * 初始化舞台管理器
     * @param gslSignalCenter 信令控制器
     * @param stageContainer 舞台容器
     */
    fun init(gslSignalCenter: GslSignalCenter, stageContainer: ViewGroup, stageListener: GslStageListener?){
        // A null client counts as not connected, because null == true is false.
        val isInitialized = gslSignalCenter.signalClient?.getConnected() == true
        if (!isInitialized){
            stageListener?.onError(-2001, "信令尚未初始化完成,无法初始化舞台")
            return
        }
        bindSignalCenter(gslSignalCenter)
        this.stageListener = stageListener
        this.signalCenter?.attachView(stageContainer)
        this.signalCenter?.setSecondaryCallback(GslStageSignalCallback(this))
    }



}
