/*
 * Stand-in for com.contrarywind.interfaces.IPickerViewData from Android-PickerView, which the
 * build's registry does not serve. An item that tells a picker wheel the text to show for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
