/*
 * Adds nothing to QuestionHolderChoiceIndefinite: same constructor arguments, with every behavior
 * inherited unchanged.
 */
package com.alrolia.examination.adapter.holder

import android.view.ViewGroup

import com.alrolia.examination.activity.QuestionBoardActivity

class QuestionHolderChoiceMultiple(attach: QuestionBoardActivity, parent: ViewGroup) : QuestionHolderChoiceIndefinite(attach, parent)
