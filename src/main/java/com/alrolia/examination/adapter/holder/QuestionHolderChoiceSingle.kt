/*
 * Overrides option toggling so that toggling leaves only the event's option checked.
 */
package com.alrolia.examination.adapter.holder

import android.view.ViewGroup

import com.alrolia.examination.activity.QuestionBoardActivity

class QuestionHolderChoiceSingle(attach: QuestionBoardActivity, parent: ViewGroup) : QuestionHolderChoiceIndefinite(attach, parent) {

    /**
     * Unchecks every other holder first, then checks the event, so a second toggle on the same
     * option keeps it checked.
     */
    override fun toggleOption(all: List<QuestionHolderChoiceIndefinite.OptionHolder>, event: QuestionHolderChoiceIndefinite.OptionHolder) {
        all.filter { it != event }.forEach { it.setOptionChecked(false) }
        event.setOptionChecked(true)
    }
}
