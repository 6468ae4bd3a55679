/*
 * Models the pieces a question is built from, from index, scores and rendered content to the
 * standard answer and the student's editable answer. Factories turn raw server strings and JsonTo
 * wrappers into elements and return null when there is nothing to show, which
 * QuestionInfo.addElement ignores. The factories keyed by question type use QuestionType.fromType
 * to pick a subclass. Student answers detect edits by comparing their current state with a
 * baseline taken at construction and again on each snapshot(). The extension members at the end
 * find a QuestionInfo's answer element and read or reset that baseline.
 */
package com.alrolia.question

import com.alrolia.enhance.gson.JsonTo
import com.alrolia.extensions.inflate
import com.alrolia.network.APIvo
import com.alrolia.question.QuestionType.ANSWER
import com.alrolia.question.QuestionType.CHOICE_INDEFINITE
import com.alrolia.question.QuestionType.CHOICE_MULTIPLE
import com.alrolia.question.QuestionType.CHOICE_SINGLE
import com.alrolia.question.QuestionType.DRAWING
import com.alrolia.question.QuestionType.FILL_BLANK
import com.alrolia.question.QuestionType.FILL_BLANK_SUBJECTIVE
import com.alrolia.question.QuestionType.TRUE_FALSE
import com.alrolia.question.bean.QuestionAnalysisVO
import com.alrolia.question.bean.QuestionContentVO
import com.alrolia.question.bean.RenderDisplayVO
import com.alrolia.question.bean.ValueRenderDisplayVO
import com.alrolia.question.contract.RenderDisplay
import java.io.IOException
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

interface QuestionElement {

    class Index(private val first: Int, private val second: Int) : QuestionElement {
        val firstValue: Int get() = first
        val secondValue: Int get() = second
    }

    class Difficult(private val difficult: Int) : QuestionElement {
        override fun toString(): String = "$difficult"
    }

    /**
     * NumberFormat uses the default locale and drops trailing zeros, so 5.0 prints as 5 and 2.5 as
     * 2.5.
     */
    class ScoreTotal(val score: Float) : QuestionElement {
        override fun toString(): String = NumberFormat.getInstance().format(score.toDouble())
    }

    /**
     * Formatted the same way as ScoreTotal.
     */
    class ScoreGet(val score: Float) : QuestionElement {
        override fun toString(): String = NumberFormat.getInstance().format(score.toDouble())
    }

    class AnalysisDetails private constructor(val display: RenderDisplay) : QuestionElement {
        companion object {
            /**
             * Returns null when the wrapper, its parsed value or the detail list is missing, when
             * the list is empty, or when concatenating its parts gives a display with no elements.
             */
            fun create(to: JsonTo<QuestionAnalysisVO>?): AnalysisDetails? {
                return to?.get()?.detail?.get()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { RenderDisplay.Helper.concat(*it) }
                    ?.takeIf { it.elements.isNotEmpty() }
                    ?.let(::AnalysisDetails)
            }
        }

        override fun toString(): String = display.toString()
    }

    class AnalysisExplain private constructor(val display: RenderDisplay) : QuestionElement {
        companion object {
            /**
             * Same null rules as AnalysisDetails.create, applied to the explain field.
             */
            fun create(to: JsonTo<QuestionAnalysisVO>?): AnalysisExplain? {
                return to?.get()?.explain?.get()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { RenderDisplay.Helper.concat(*it) }
                    ?.takeIf { it.elements.isNotEmpty() }
                    ?.let(::AnalysisExplain)
            }
        }

        override fun toString(): String = display.toString()
    }

    class Points private constructor(
        val items: List<String>
    ) : QuestionElement {
        companion object {
            /**
             * Null or empty arrays give null; otherwise each item becomes one string through
             * transform, in order, and toString joins them with commas.
             */
            fun <T> create(os: Array<out T>?, transform: T.() -> String): Points? {
                return os
                    ?.takeIf { it.isNotEmpty() }
                    ?.map { it.transform() }
                    ?.let(::Points)
            }
        }

        override fun toString(): String {
            return items.joinToString()
        }
    }

    class Content private constructor(val display: RenderDisplay) : QuestionElement {
        companion object {
            /**
             * Null when the wrapper is absent, parses to null, or parses to a display with no
             * elements.
             */
            fun create(to: JsonTo<QuestionContentVO>?): Content? {
                return to
                    ?.get()
                    ?.takeIf { it.elements.isNotEmpty() }
                    ?.let(::Content)
            }
        }

        override fun toString(): String = display.toString()
    }

    enum class StudentAnswerAppraisal(
        val type: Int
    ) : QuestionElement {
        // 未知
        UNKNOWN(Int.MIN_VALUE),/** 未参与答题 */
        NOT_JOINED(-1),/** 回答正确 */
        RIGHT(0),/** 回答错误 */
        ERROR(1),/** 回答半对 */
        HALF(2),/** 无标准答案, 自主评价 - 未答题 */
        NOT_ANSWERED(3),/** 无标准答案, 自主评价 - 不会做 */
        CAN_NOT(4),/** 无标准答案, 自主评价 - 没充分准备 */
        EMPTY_ABLE(5),/** 无标准答案, 自主评价 - 已经掌握 */
        ANSWERED(6);

        companion object {
            /**
             * Any code not listed, for example 7, becomes UNKNOWN instead of failing.
             */
            fun fromType(type: Int) = values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }

    /**
     * Holds how many answered and the count per option; total can only be set through create.
     */
    class OptionStatistics : QuestionElement {
        private var total: Int = 0
        var counts: List<Int> = emptyList()
            private set

        companion object {
            /** The class's answers: how many answered, and how many chose each option. */
            fun create(total: Int, counts: List<Int>?): OptionStatistics =
                OptionStatistics().also { it.total = total; it.counts = counts.orEmpty() }
        }

        /**
         * Gives a share of total between 0 and 1, and 0 for a zero total instead of the NaN or
         * infinity that float division would give; for example, 3 of 12 gives 0.25.
         */
        fun ratio(i: Int) = if (total == 0) 0f else i.toFloat() / total

        override fun toString(): String {
            return counts.joinToString {
                val ratio = ratio(it)
                // The test is on the fraction, not the percentage, so only ratios of 0 or 1 print
                // without decimals: with total 4, a count of 4 gives 4(100%), 0 gives 0(0%) and 2
                // gives 2(50.00%). Locale.CHINA fixes the decimal point.
                if (ratio == ratio.toInt().toFloat()) {
                    String.format(Locale.CHINA, "%s(%.0f%%)", it, ratio * 100)
                } else {
                    String.format(Locale.CHINA, "%s(%.2f%%)", it, ratio * 100)
                }
            }
        }

    }

    class ImageAnswer(val image: String) : QuestionElement

    class CandidateAnswers(
        val flag: Boolean,
        val displays: List<RenderDisplay>
    ) : QuestionElement {
        companion object {
            /**
             * Null only when the wrapper or its parsed array is null; an empty array still gives
             * an element with no displays.
             */
            fun create(flag: Boolean, to: JsonTo<Array<ValueRenderDisplayVO>>?): CandidateAnswers? {
                return to?.get()?.toList()?.let { CandidateAnswers(flag, it) }
            }
        }

        override fun toString(): String {
            return StringBuilder()
                .apply {
                    // Each display goes on its own line after a letter counted from code 65, so
                    // index 0 is A and index 2 is C; the result starts with a newline.
                    for (i in displays.indices) {
                        with(append("\n")) {
                            append((i + 65).toChar())
                            append(":")
                            append(displays[i])
                        }
                    }
                }.toString()
        }
    }

    abstract class StandardAnswer<T>(val answer: T) : QuestionElement {

        @Throws(IOException::class)
        abstract fun text(): String

        companion object {

            /**
             * A null answer gives null, and so do kinds with no case here, such as PROOF or an
             * unknown code; otherwise the question kind picks the parser.
             */
            fun create(questionType: Int, answer: String?): StandardAnswer<*>? {
                return when (answer) {
                    null -> null
                    else -> when (QuestionType.fromType(questionType)) {
                        CHOICE_SINGLE,
                        CHOICE_MULTIPLE,
                        CHOICE_INDEFINITE -> Choice.create(answer)

                        TRUE_FALSE -> TrueFalse.create(answer)
                        FILL_BLANK -> FillBlank.create(answer)

                        ANSWER,
                        DRAWING,
                        FILL_BLANK_SUBJECTIVE -> Render.create(answer)

                        else -> null
                    }
                }
            }

        }

        class Choice(
            answer: IntArray // e.g., A => 0, B => 1, C => 2, ...
        ) : StandardAnswer<IntArray>(answer) {
            companion object {
                fun create(answer: String) = Choice(
                    IntArray::class inflate answer
                )
            }

            /**
             * Indexes become letters counted from code 65, joined with ", ", so [0, 2] gives "A,
             * C".
             */
            @Throws(IOException::class)
            override fun text(): String = answer.joinToString(transform = { (it + 65).toChar().toString() })
        }

        class TrueFalse(answer: Boolean) : StandardAnswer<Boolean>(answer) {
            companion object {
                /**
                 * True only when the string is exactly ["0"]; any other text, including ["1"] or
                 * an unexpected format, gives false.
                 */
                fun create(answer: String) = TrueFalse("[\"0\"]" == answer)
            }

            override fun text(): String = if (answer) "是" else "否"
        }

        class FillBlank(answer: List<String>) : StandardAnswer<List<String>>(answer) {

            companion object {
                /**
                 * Each parsed entry must carry a value; a null value throws NullPointerException
                 * from the !! and aborts the whole parse.
                 */
                fun create(answer: String) = FillBlank((Array<AnswerVO>::class inflate answer).map { it.value!! })

                class AnswerVO(val value: String? = null) : APIvo
            }

            override fun text(): String = answer.joinToString(",")
        }

        class Render(display: RenderDisplay) : StandardAnswer<RenderDisplay>(display) {

            companion object {
                /**
                 * Each entry needs value, value.content and the inner content wrapper, or !!
                 * throws; the parsed displays are concatenated in entry order into one display.
                 */
                fun create(answer: String): Render {
                    return RenderDisplay.Helper.concat(
                        *(Array<AnswerVO>::class inflate answer)
                            .map { it.value!!.content!!.content!!.get() }
                            .toTypedArray()
                    ).let { Render(it) }
                }

                class AnswerVO(val value: ValueVO? = null) : APIvo
                class ValueVO(val content: ContentVO? = null) : APIvo
                class ContentVO(val content: JsonTo<RenderDisplayVO>? = null) : APIvo
            }

            fun getDisplay(): RenderDisplay = answer

            /**
             * This kind carries its answer as a display, read through getDisplay, so its plain
             * text is empty.
             */
            override fun text(): String = ""
        }
    }

    /**
     * Base for the student's editable answer: value holds the current state and saved holds the
     * encoding from the last snapshot.
     */
    abstract class StudentAnswer<T>(protected var value: T) : QuestionElement {
        private var saved: String? = null

        /**
         * This runs during construction and dispatches to the subclass's encode and snapshot
         * overrides before the subclass's own fields are initialized, so encode may only read
         * value, which is already set.
         */
        init {
            snapshot()
        }

        /**
         * Edits show up as a different encoding: a Choice created from "1" that then selects 2
         * counts as modified, and deselecting 2 again makes it unmodified.
         */
        open fun isModified(): Boolean = saved != encode()

        abstract fun encode(): String

        open fun snapshot() {
            saved = encode()
        }

        abstract fun isAnswered(): Boolean

        /**
         * The given indexes are copied into a HashSet, so duplicates collapse and the caller's
         * collection is not shared.
         */
        class Choice(answer: Collection<Int>) : StudentAnswer<MutableSet<Int>>(HashSet(answer)) {
            /**
             * select and deselect return whether the set changed; selecting an index that is
             * already chosen returns false.
             */
            fun deselect(selected: Int): Boolean = value.remove(selected)

            fun select(selected: Int): Boolean = value.add(selected)

            override fun isAnswered(): Boolean = value.isNotEmpty()

            override fun encode(): String = value.joinToString(",")

            /**
             * A read-only view, not a copy, so later selections show through it.
             */
            fun selectionView(): Set<Int> = Collections.unmodifiableSet(value)

            companion object {
                // Null or empty text means nothing is selected, and pieces that are not all digits
                // are dropped, so "0, 2,x" gives {0} because " 2" has a space. Digits beyond the
                // Int range make toInt throw NumberFormatException.
                fun create(answer: String?): Choice = when {
                    answer.isNullOrEmpty() -> Choice(emptyList())
                    else -> Choice(answer.split(",").filter { it.matches(Regex("\\d+")) }.map { it.toInt() })
                }
            }
        }

        class TrueFalse(answer: Boolean?) : StudentAnswer<Boolean?>(answer) {

            fun toTrue(): TrueFalse {
                value = true
                return this
            }

            fun toFalse(): TrueFalse {
                value = false
                return this
            }

            fun isTrue() = value == true

            fun isFalse() = value == false

            override fun isAnswered(): Boolean = value != null

            /**
             * Uses the same codes that create reads, so "0" and "1" round-trip and an unset answer
             * encodes as empty; create reads any other string as unset.
             */
            override fun encode(): String = when (value) {
                true -> "0"
                false -> "1"
                else -> ""
            }

            companion object {
                fun create(answer: String?): TrueFalse = when (answer) {
                    "0" -> TrueFalse(true)
                    "1" -> TrueFalse(false)
                    else -> TrueFalse(null)
                }
            }
        }

        class FillBlank(answer: List<String>) : StudentAnswer<Array<String?>>(answer.toTypedArray()) {
            /**
             * Answered once at least one blank is neither null nor empty.
             */
            override fun isAnswered(): Boolean = value.filter { !it.isNullOrEmpty() }.isNotEmpty()

            /**
             * Null blanks encode as empty, so [a, null, b] becomes "a,,b", which create splits
             * back into three blanks.
             */
            override fun encode(): String = value.joinToString(",") { it ?: "" }

            /**
             * Grows by adding null blanks and never shrinks.
             */
            fun ensureSize(size: Int) {
                if (size > value.size) {
                    value = value.copyOf(size)
                }
            }

            /**
             * Writing past the end grows the array to index + 1 and pads it with nulls: with 2
             * blanks, setAt(4, "x") leaves 5.
             */
            fun setAt(index: Int, value: String) {
                when {
                    index < 0 ||
                    this.value.size <= index -> this.value = this.value.copyOf(index + 1)
                }
                this.value[index] = value
            }

            /**
             * Never throws for a missing blank; out-of-range indexes and null blanks read as
             * empty.
             */
            fun getAt(index: Int): String = when {
                index < 0 ||
                value.size <= index ||
                value[index] == null -> ""
                else -> value[index]!!
            }

            companion object {
                /**
                 * Null or empty text gives no blanks; otherwise every comma starts a new blank,
                 * empty pieces included.
                 */
                fun create(text: String?): FillBlank = when {
                    text.isNullOrEmpty() -> FillBlank(emptyList())
                    else -> FillBlank(
                        text.split(",")
                    )
                }
            }
        }

        /**
         * Its encoding is always empty, so edits are tracked by a separate flag and not by
         * comparing encodings.
         */
        class Offline(offline: Boolean) : StudentAnswer<Boolean>(offline) {

            override fun isAnswered(): Boolean = value

            /**
             * The snapshot() call from the constructor sets this before its initializer runs; both
             * leave it false.
             */
            private var modified = false

            override fun isModified(): Boolean = modified

            override fun snapshot() {
                super.snapshot()
                modified = false
            }

            /**
             * Only the first switch from false to true marks a change; later calls do nothing.
             */
            fun markOnline() {
                if (!value) {
                    value = true
                    modified = true
                }
            }

            override fun encode(): String = ""
        }

        companion object {
            /**
             * Never returns null: choice, true-false and fill-blank kinds parse the stored text,
             * and every other kind, an unknown code included, gets an offline answer that ignores
             * the text.
             */
            fun create(questionType: Int, answer: String?): StudentAnswer<*> {
                return when (QuestionType.fromType(questionType)) {
                    CHOICE_SINGLE,
                    CHOICE_MULTIPLE,
                    CHOICE_INDEFINITE -> Choice.create(answer)

                    TRUE_FALSE -> TrueFalse.create(answer)
                    FILL_BLANK -> FillBlank.create(answer)

                    else -> Offline(false)
                }
            }
        }
    }

    /**
     * Extends StudentAnswer, so a findElement lookup for StudentAnswer can return it; its encoding
     * is empty, so changes are tracked against old.
     */
    class SelfEvaluation(appraisal: StudentAnswerAppraisal) : StudentAnswer<StudentAnswerAppraisal>(appraisal) {

        fun setAppraisal(appraisal: StudentAnswerAppraisal) {
            value = appraisal
        }

        override fun isAnswered(): Boolean = value != StudentAnswerAppraisal.ANSWERED

        /**
         * The superclass constructor's snapshot() call already writes this through the override,
         * and the initializer then sets it again to the same value.
         */
        private var old: StudentAnswerAppraisal = value

        fun getAppraisal(): StudentAnswerAppraisal = value

        override fun isModified(): Boolean = value != old

        override fun snapshot() {
            super.snapshot()
            old = value
        }

        override fun encode(): String = ""

        companion object {
            /**
             * Codes that match no appraisal become UNKNOWN through fromType.
             */
            fun create(appraisal: Int): SelfEvaluation = SelfEvaluation(StudentAnswerAppraisal.fromType(appraisal))
        }
    }
}

/**
 * Looks up the first element that is any kind of StudentAnswer, subclasses included; a question
 * without one reports false.
 */
val QuestionInfo.isAnswerUpdated  : Boolean
    get() = try {
        findElement(QuestionElement.StudentAnswer::class.java).isModified()
    } catch (e: QuestionInfo.ElementNotFoundException) {
        false
    }

/**
 * Uses the same lookup and the same false when no answer element exists.
 */
val QuestionInfo.isAnswered : Boolean
    get() = try {
        findElement(QuestionElement.StudentAnswer::class.java).isAnswered()
    } catch (e: QuestionInfo.ElementNotFoundException) {
        false
    }

/**
 * Makes the current answer the new baseline, so isAnswerUpdated stays false until the next edit; a
 * question without an answer is left unchanged.
 */
fun QuestionInfo.syncAnswer() {
    try {
        findElement(QuestionElement.StudentAnswer::class.java).snapshot()
    } catch (e: QuestionInfo.ElementNotFoundException) {
        // ignore
    }
}
