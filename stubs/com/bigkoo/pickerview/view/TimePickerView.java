/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served by any
 * registry): an android.widget.DatePicker (spinners: year, month, day) in the picker dialog,
 * starting at today. 确定 hands the chosen day (at 00:00:00) to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private DatePicker mDatePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        // Widget.DatePicker is the spinner style without the calendar view.
        mDatePicker = new DatePicker(options.context, null, 0, android.R.style.Widget_DatePicker);
        Calendar today = Calendar.getInstance();
        mDatePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (mPickerOptions.timeSelectChangeListener != null) {
                            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(dateOf(year, monthOfYear, dayOfMonth));
                        }
                    }
                });
        mWheels.addView(mDatePicker, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The picker's dialog, when the builder asked for one with isDialog(true); otherwise null.
     */
    public Dialog getDialog() {
        return mPickerOptions.isDialog ? mDialog : null;
    }

    /**
     * The view holding the title bar and the picker; its parent is a FrameLayout.
     */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(
                    dateOf(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth()), v);
        }
    }

    private static Date dateOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.getTime();
    }
}
