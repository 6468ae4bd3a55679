package com.alrolia.ajzbase.utils.crash.handler;

import com.alrolia.ajzbase.R$string;
import com.alrolia.ajzbase.utils.Toasts;
import com.alrolia.report.Report;
import com.alrolia.utils.Logger;
import com.blankj.utilcode.util.AppUtils;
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
         Cockroach.a(new ExceptionHandler() {

             @Override
             protected void b() {

             }

             @Override
             protected void a(Thread thread, Throwable ex) {
                 Logger.a(ex);
                 Logger.a(ex, "--->onUncaughtExceptionHappened<---");
                 // The user sees a generic message, and the throwable goes to the log and the
                 // report.
                 Toasts.showToastById(R$string.ajzbase_crash_exception);
                 Report.INSTANCE.reportThrowable(ex);
             }

             @Override
             protected void c(Throwable ex) {
                 Logger.a(ex);
                 Logger.a(ex, "--->onUncaughtExceptionHappened<---");
                 Toasts.showToastById(R$string.ajzbase_crash_exception);
                 Report.INSTANCE.reportThrowable(ex);
             }

             @Override
             protected void d(Throwable throwable) {
                // This hook only calls AppUtils.a().
                AppUtils.a();
             }
         });
    }
}
