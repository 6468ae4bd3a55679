/*
 * Stand-in for com.bigkoo.pickerview.view.OptionsPickerView from Android-PickerView, which the
 * build's registry does not serve. One to three linked option wheels (NumberPickers): the second
 * column lists options2Items.get(option1), the third options3Items.get(option1).get(option2).
 * Moving a wheel reports OnOptionsSelectChangeListener; returnData() (the confirm button) reports
 * OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = addWheel();
            // NumberPicker calls this listener on each step while a wheel scrolls, so one gesture
            // can report several indexes to the change listener, whereas the library's wheels
            // report only once the scroll settles.
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> userScrolled(column));
        }
        initViews();
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refill(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        refill(option1, option2, option3);
    }

    /** Current index of each column. */
    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] items = getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], clickView);
        }
    }

    /** Stand-in addition: the wheel of a column (0 to 2), for tests and custom layouts. */
    public NumberPicker getWheel(int column) {
        return wheels[column];
    }

    /**
     * Stand-in addition: selects as a user turning the wheels would, so the change listener is
     * told (setSelectOptions stays silent, like the library's).
     */
    public void userSelect(int option1, int option2, int option3) {
        refill(option1, option2, option3);
        fireChanged();
    }

    private void userScrolled(int column) {
        int[] items = getCurrentItems();
        // A changed column keeps the lower columns' indexes where they still fit.
        refill(items[0], items[1], items[2]);
        fireChanged();
    }

    private void fireChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            int[] items = getCurrentItems();
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(items[0], items[1], items[2]);
        }
    }

    private void refill(int option1, int option2, int option3) {
        if (options1Items == null) {
            return;
        }
        fill(wheels[0], labels(options1Items), option1);
        int o1 = wheels[0].getValue();
        List<T> column2 = options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null;
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        fill(wheels[1], labels(column2), option2);
        int o2 = wheels[1].getValue();
        List<T> column3 = null;
        if (options3Items != null && o1 < options3Items.size() && options3Items.get(o1) != null
                && o2 < options3Items.get(o1).size()) {
            column3 = options3Items.get(o1).get(o2);
        }
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fill(wheels[2], labels(column3), option3);
    }

    private static List<String> labels(List<?> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                labels.add(item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return labels;
    }
}
