package com.alrolia.ajzbase.utils.crash.handler;

import com.alrolia.ajzbase.R;
import com.alrolia.ajzbase.utils.Toasts;
import com.alrolia.report.Report;
import com.alrolia.utils.Logger;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.wanjian.cockroach.Cockroach;
import com.wanjian.cockroach.ExceptionHandler;

/*
    默认处理器
*/
public class AntiCrashHandler implements ICrashHandler  {

     @Override
    public void init() {
         // Hooks a and c react the same way: log twice, show the crash toast and report the
         // throwable. b does nothing.
         Cockroach.install(new ExceptionHandler() {

             @Override
             protected void onEnterSafeMode() {

             }

             @Override
             protected void onUncaughtExceptionHappened(Thread thread, Throwable ex) {
                 Logger.error(ex);
                 Logger.error("--->onUncaughtExceptionHappened<---", ex);
                 // The user sees a generic message, and the throwable goes to the log and the
                 // report. This hook runs on the failing thread, so the toast goes to the main one.
                 ThreadUtils.runOnUiThread(() -> Toasts.showToastById(R.string.ajzbase_crash_exception));
                 Report.INSTANCE.reportThrowable(ex);
             }

             @Override
             protected void onBandageExceptionHappened(Throwable ex) {
                 Logger.error(ex);
                 Logger.error("--->onUncaughtExceptionHappened<---", ex);
                 Toasts.showToastById(R.string.ajzbase_crash_exception);
                 Report.INSTANCE.reportThrowable(ex);
             }

             @Override
             protected void onMayBeBlackScreen(Throwable throwable) {
                // This hook only calls AppUtils.exitApp().
                AppUtils.exitApp();
             }
         });
    }
}
