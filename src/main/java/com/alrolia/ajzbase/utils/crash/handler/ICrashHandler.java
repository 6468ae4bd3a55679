/*
 * Crash handler contract; CrashHandler.install calls init once on the handler it accepts.
 */
package com.alrolia.ajzbase.utils.crash.handler;

public interface ICrashHandler {

   void init();

}
