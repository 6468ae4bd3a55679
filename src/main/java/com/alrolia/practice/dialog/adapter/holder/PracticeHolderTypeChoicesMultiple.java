/*
 * Multiple-choice holder that reuses the indefinite-choice behaviour unchanged, so each click
 * toggles one option.
 */
package com.alrolia.practice.dialog.adapter.holder;

import android.view.ViewGroup;

//多选题
public class PracticeHolderTypeChoicesMultiple extends PracticeHolderTypeChoicesIndefinite {

    public PracticeHolderTypeChoicesMultiple(ViewGroup parent) {
        super(parent);
    }


}
