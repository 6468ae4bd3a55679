/*
 * Lets the user pick a learning state and a subject in a bottom panel, and reports the pair only
 * if it differs from what the panel opened with. onCreate checks the radio button for
 * initialState, then fills a four-column grid with a leading null entry followed by each subject
 * id from subjectData. Tapping a subject writes selectedSubjectId, and onBind reads it to set each
 * button's checked state. On dismiss, the checked radio button and the selected subject are
 * compared with the initial values, and the listener fires once when either has changed.
 */
package com.alrolia.course.popups

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrolia.course.R
import com.alrolia.helper.RecyclerHolder
import com.alrolia.popups.Popups
import com.why94.recycler.RecyclerAdapter

class CourseFilterPopups(
    context: Context,
    private val initialState: Int,
    private val initialSubjectId: Int?,
    private val subjectData: Map<Int, String>,
    private val filterChangeListener: (stateId: Int, subjectId: Int?) -> Unit
) :
    Popups(context, R.layout.course_filter) {

    private var selectedSubjectId = initialSubjectId
    private val adapter = RecyclerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreCheckedState()
        setupSubjectRecycler()
        setupCloseButton()
    }

    private fun restoreCheckedState() {
        // Any value other than STATE_FINISH or STATE_LEARNING falls back to the all-states button.
        when (initialState) {
            STATE_FINISH ->
                findViewById<RadioGroup>(R.id.layout_state).check(R.id.rdo_state_finish)
            STATE_LEARNING -> findViewById<RadioGroup>(R.id.layout_state).check(
                R.id.rdo_state_learning
            )
            else -> findViewById<RadioGroup>(R.id.layout_state).check(
                R.id.rdo_state_all
            )
        }
    }

    private fun setupSubjectRecycler() {
        // The null entry comes first and stands for no subject filter; subject ids follow in the
        // map's key order.
        adapter.add(ItemHolder::class.java, null as Int?)
        adapter.add(ItemHolder::class.java, subjectData.keys.toList())
        findViewById<RecyclerView>(R.id.recycler_subject).layoutManager =
            GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recycler_subject).adapter = this.adapter
    }

    private fun setupCloseButton() {
        findViewById<ImageView>(R.id.action_close).setOnClickListener { dismiss() }
    }

    /**
     * Maps the checked button back to a state constant; no check (-1) or any other id yields
     * STATE_ALL.
     */
    private fun getCheckedState() = findViewById<RadioGroup>(R.id.layout_state).checkedRadioButtonId.let {
        when (it) {
            R.id.rdo_state_learning -> STATE_LEARNING
            R.id.rdo_state_finish -> STATE_FINISH
            else -> STATE_ALL
        }
    }

    private fun currentSubjectId() = selectedSubjectId

    override fun animateShow(backdrop: View?, panel: View?) {
        super.animateShow(backdrop, null)
        panel?.apply {
            translationY = height.toFloat()
            animate().translationY(0f).start()
        }
    }

    override fun animateDismiss(backdrop: View?, panel: View?, runnable: Runnable?) {
        super.animateDismiss(backdrop, null, runnable)
        panel?.animate()?.translationY(panel.height.toFloat())?.withEndAction(runnable)?.start()
    }

    override fun dismiss() {
        val state = getCheckedState()
        val subjectId = currentSubjectId()
        // For example, opening with (STATE_ALL, null) and picking subject 7 calls the listener
        // with (3, 7); closing with nothing changed calls nothing.
        if (state != initialState || subjectId != initialSubjectId) {
            filterChangeListener.invoke(state, subjectId)
        }
        super.dismiss()
    }

    companion object {
        const val STATE_FINISH = 4
        const val STATE_LEARNING = 5
        const val STATE_ALL = 3
    }

    private inner class ItemHolder(group: ViewGroup) :
        RecyclerHolder<Int?>(group, R.layout.course_filter_item) {

        init {
            itemView.setOnClickListener {
                // onBind sets checked state only from selectedSubjectId, so after this refresh
                // only the matching item stays checked.
                selectedSubjectId = data
                adapter.notifyDataSetChanged(0)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBind(position: Int, data: Int?, payloads: MutableList<Any>) {
            (itemView as RadioButton).isChecked = data == selectedSubjectId
            // A null item matches a null selection, so the leading entry is checked when no
            // subject is chosen; an id missing from subjectData gets null text.
            if (data == null) {
                (itemView as RadioButton).text = "全部"
            } else {
                (itemView as RadioButton).text = subjectData[data]
            }
        }

    }
}
