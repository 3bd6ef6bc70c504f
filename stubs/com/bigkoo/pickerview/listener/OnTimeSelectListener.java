/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (not served
 * by any registry): the submit button of a time picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
