package com.alrolia.utils

import android.util.Log
import com.alrolia.utils.logger.printer.LoggerPrinter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide logger. Each line goes to every added printer; with no printer nothing is built or
 * written, so [isEnabled] lets callers skip costly messages.
 */
object Logger {

    private val printers = CopyOnWriteArrayList<LoggerPrinter>()

    /** True while at least one printer is added. */
    val isEnabled: Boolean
        get() = printers.isNotEmpty()

    /** Adding the same printer twice has no effect. */
    fun addPrinter(printer: LoggerPrinter) {
        printers.addIfAbsent(printer)
    }

    fun removePrinter(printer: LoggerPrinter) {
        printers.remove(printer)
    }

    /** Joins the arguments with spaces: `log("a", ':', 1)` prints "a : 1". */
    @JvmStatic
    fun log(vararg args: Any?) {
        if (!isEnabled) return
        print(Log.DEBUG, args.joinToString(" ") { if (it is Array<*>) it.contentDeepToString() else it.toString() })
    }

    @JvmStatic
    fun info(message: String?) {
        print(Log.INFO, message.toString())
    }

    @JvmStatic
    fun error(throwable: Throwable?) {
        if (!isEnabled) return
        print(Log.ERROR, Log.getStackTraceString(throwable).ifEmpty { throwable.toString() })
    }

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) {
        if (!isEnabled) return
        print(Log.ERROR, message + "\n" + Log.getStackTraceString(throwable).ifEmpty { throwable.toString() })
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable?) = error(throwable)

    @JvmStatic
    fun e(throwable: Throwable?) = error(throwable)

    /** A failing printer is skipped, so it cannot stop the others or the caller. */
    private fun print(priority: Int, message: String) {
        for (printer in printers) {
            try {
                printer.print(priority, message)
            } catch (ignored: Throwable) {
            }
        }
    }
}
