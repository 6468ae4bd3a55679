/*
 * Wraps a Kotlin function as a Runnable; each run calls it once.
 */
package com.alrolia.examination.activity

class QuestionBoardActivityRunnable(private val function: () -> Unit?) : Runnable {
    override fun run() {
        function()
    }
}
