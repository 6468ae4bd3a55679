/*
 * Holds the SDK-wide application, debug flag and API host, and rebuilds the services that depend
 * on them when they change. init stores the application first, because the collector built in
 * initGslExpress reads app, then sets debug before setApiHost so that API.reset picks interceptors
 * from the configured flag. setApiHost rebuilds the Retrofit client, and setDebugModel switches
 * logging and reinstalls the GslExpress delegate. Calling setDebugModel before init throws,
 * because app is lateinit.
 */
package com.callerex.gsl

import android.app.Application
import com.callerex.gsl.api.API
import com.callerex.gsl.common.express.GslBuriedPointReportWorker
import com.callerex.gsl.common.express.GslExpress
import com.callerex.gsl.common.express.GslExpressSQLiteCollector
import com.callerex.gsl.common.util.GslLog

object GslSDK {
    internal lateinit var app: Application
    /**
     * API.reset reads this to choose interceptors, so it must hold the intended value before
     * setApiHost runs.
     */
    internal var debug = true
    internal lateinit var apiHost: String

    /**
     * Each call replaces the GslExpress delegate. The times are in milliseconds: 2*60*1000 =
     * 120000 for release idle and 60000 for the collect cycle, with a handle threshold of 10.
     */
    private fun initGslExpress() {
        GslExpress.setDelegate(
            GslExpress.Builder()
                .setReleaseIdle(2 * 60 * 1000)
                .setCollectCycle(60 * 1000)
                .setHandleThreshold(10)
                .setCollector(GslExpressSQLiteCollector(app))
                .setWorker(
                    if (debug)
                        GslBuriedPointReportWorker.Debug()
                    else
                        GslBuriedPointReportWorker.Release()
                )
                .build()
        )
    }

    fun init(application: Application, configuration: Configuration) {
        app = application
        // This is assigned ahead of setApiHost so the Retrofit client built there sees the
        // configured flag; setDebugModel assigns it again afterwards.
        debug = configuration.debug
        setApiHost(configuration.apiHost)
        setDebugModel(configuration.debug)
    }

    fun init(application: Application) {
        init(application, Configuration())
    }

    fun setApiHost(host: String): GslSDK {
        apiHost = if (!host.endsWith("/")) "$host/" else host
        API.reset(apiHost)
        return this
    }

    /**
     * This does not rebuild API, so the interceptors keep the debug value in effect at the last
     * setApiHost call.
     */
    fun setDebugModel(debug: Boolean): GslSDK {
        GslLog.setLogEnable(debug)
        this.debug = debug
        initGslExpress()
        return this
    }

    /**
     * The defaults are debug on and a built-in host. Both setters return this so calls can be
     * chained before passing the object to init.
     */
    class Configuration {
        internal var debug = true
        internal var apiHost = "http://203.0.113.10:44257/"

        fun setApiHost(apiHost: String): Configuration {
            this.apiHost = apiHost
            return this
        }

        fun setDebugModel(debug: Boolean): Configuration {
            this.debug = debug
            return this
        }
    }
}
