package com.callerex.gsl.gslsaascore.signal.bean

//{"wb": [], "cw": {"videoInfo": [], "widgetsInfo": []}, "cls": {"sw": true, "us": []}}
//房间初始化
class SyncSignalBean {
    /**
     * Each section stays null when its key is missing from the message.
     */
    var wb: List<WbBean>? = null
    var cw: CwBean? = null
    var cls: ClsBean? = null

    class WbBean {
        /**
         * s : 2 type 1-画笔 2-橡皮 3-移动 4-文字 5-椭圆 6-画笔 7-箭头 8-图形
         * w : 0 connect
         * h : 0
         * c : -854720
         * id : f33228e8-f5ff-4e87-999c-dbbc63183b25
         * t : 2
         */
        var s: Int = 0
        /**
         * c can be negative, as in the sample value -854720.
         */
        var w: Int = 0
        var h: Int = 0
        var c: Int = 0
        var id: String? = null
        var t: Int = 0
    }

    class CwBean {
        /**
         * videoInfo : []
         * widgetsInfo : []
         */
        var videoInfo: List<*>? = null
        var widgetsInfo: List<*>? = null
    }

    class ClsBean {
        /**
         * sw : true
         * us : []
         */
        var sw: Boolean = false
        var us: Map<String, Int>? = null
    }
}
