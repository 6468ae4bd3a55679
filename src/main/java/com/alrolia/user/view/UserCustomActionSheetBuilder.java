/*
 * Collects a context and an item list, then builds a UserCustomActionSheetView with the list
 * already bound. setupList runs inside build after the items are set, because the adapter copies
 * the list at that moment.
 */
package com.alrolia.user.view;

import android.content.Context;

import java.util.List;

public class UserCustomActionSheetBuilder<T> {


    private Context context;
    private List<T> items;

    public UserCustomActionSheetBuilder(Context context) {
        this.context = context;
    }


    public UserCustomActionSheetBuilder setItems(List<T> items) {
        this.items = items;
        return this;
    }

    public UserCustomActionSheetView build() {
        UserCustomActionSheetView<T> view = new UserCustomActionSheetView<>(context);
        view.setItems(items);
        view.setupList();
        return view;
    }


}
