package com.alrolia.question

/**
 * A question without a StudentAnswer element counts as not updated.
 */
val QuestionInfo.isAnswerUpdated  : Boolean
    get() = try {
        findElement(QuestionElement.StudentAnswer::class.java).isUpdated()
    } catch (e: QuestionInfo.ElementNotFoundException) {
        false
    }

val QuestionInfo.isAnswered : Boolean
    get() = try {
        findElement(QuestionElement.StudentAnswer::class.java).isAnswered()
    } catch (e: QuestionInfo.ElementNotFoundException) {
        false
    }

/**
 * A question without a StudentAnswer element has nothing to sync, so it is skipped silently.
 */
fun QuestionInfo.syncAnswer() {
    try {
        findElement(QuestionElement.StudentAnswer::class.java).sync()
    } catch (e: QuestionInfo.ElementNotFoundException) {
        // ignore
    }
}
