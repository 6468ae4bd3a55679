/*
 * Maps integer question-type codes to kinds and their display labels; fromType scans the values
 * and falls back to UNKNOWN for unmatched codes such as 9 or -5.
 */
package com.alrolia.question

enum class QuestionType(val type: Int, val description: String) {
    UNKNOWN(-1, ""),
    CHOICE_SINGLE(0, "单选题"),
    CHOICE_MULTIPLE(1, "多选题"),
    CHOICE_INDEFINITE(2, "不定项"),
    TRUE_FALSE(3, "判断题"),
    FILL_BLANK(4, "填空题"),
    ANSWER(5, "解答题"),
    DRAWING(6, "作图题"),
    PROOF(7, "证明题"),
    FILL_BLANK_SUBJECTIVE(8, "填空题");

    companion object {
        fun fromType(type: Int): QuestionType {
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            return UNKNOWN
        }
    }
}
