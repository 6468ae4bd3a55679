/*
 * Holds a trophy count for the user named by userFlag; both nullable.
 */
package com.callerex.gsl.gslsaascore.signal.bean

//{"userFlag":"1000001","trophyNum":6}//奖杯
class LiveTrophySignalBean {
    var userFlag : String ? = null
    var trophyNum : Int ? = null
}
