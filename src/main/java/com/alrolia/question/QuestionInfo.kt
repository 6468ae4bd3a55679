/*
 * Holds one question's elements keyed by each element's exact runtime class, so adding a second
 * element of the same class replaces the first, and null elements are ignored.
 */
package com.alrolia.question

import com.alrolia.APPException

class QuestionInfo(val id: Int, val type: QuestionType) {

    private val elements = HashMap<Class<out QuestionElement>, QuestionElement>()

    fun addElement(element: QuestionElement?) {
        if (element != null) elements[element.javaClass] = element
    }

    @Throws(ElementNotFoundException::class)
    fun <T : QuestionElement> getElement(type: Class<T>): T =
            @Suppress("UNCHECKED_CAST")
            (elements[type] as T?) ?: throw ElementNotFoundException(type)

    /**
     * Unlike getElement, this also matches subclasses, so StudentAnswer finds a Choice; when
     * several match, HashMap iteration order decides which one is returned.
     */
    @Throws(ElementNotFoundException::class)
    fun <T : QuestionElement> findElement(type: Class<T>): T =
            @Suppress("UNCHECKED_CAST")
            (elements.values.firstOrNull(type::isInstance) as T?) ?: throw ElementNotFoundException(type)

    class ElementNotFoundException(element: Class<out QuestionElement>) : APPException("未找到试题元素：${element.simpleName}")
}
