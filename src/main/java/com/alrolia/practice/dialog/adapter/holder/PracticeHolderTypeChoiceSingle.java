/*
 * Single-choice holder: a click deselects every other option and then selects the clicked one, so
 * clicking the already selected option keeps it selected.
 */
package com.alrolia.practice.dialog.adapter.holder;

import android.view.ViewGroup;

import java.util.List;

public class PracticeHolderTypeChoiceSingle extends PracticeHolderTypeChoicesIndefinite {

    public PracticeHolderTypeChoiceSingle(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void toggleOption(List<OptionHolder> options, OptionHolder target) {
        for (OptionHolder option : options) {
            if (option == target) continue;
            option.setOptionSelected(false);
        }
        target.setOptionSelected(true);
    }
}
