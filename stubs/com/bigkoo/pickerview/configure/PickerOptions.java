/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (not served by
 * any registry): the settings a builder collects and its picker view reads.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    public String textContentTitle = "";
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = Color.parseColor("#f5f5f5");
    public int textColorTitle = Color.BLACK;
    public int textColorCancel = Color.parseColor("#057dff");
    public int textColorConfirm = Color.parseColor("#057dff");
    /** Dim colour behind the picker; only its alpha is used. -1: the dialog theme's dim. */
    public int outSideColor = -1;

    public int option1;
    public int option2;
    /** When the first column changes, the second one goes back to its first item. */
    public boolean restoreItem;
    /** Text put after every item of the first and second column. */
    public String label1 = "";
    public String label2 = "";

    /** getDialog() hands out the picker's dialog only when set. */
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
