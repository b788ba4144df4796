/*
 * Stand-in for the option picker's item text interface (Android-PickerView 4.x
 * IPickerViewData, here in com.bigkoo.pickerview.model). Items that implement it show
 * getPickerViewText() on the wheel; other items show toString().
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
