/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served by
 * any registry): android.widget.NumberPicker columns in the picker dialog. setPicker links two
 * columns (the second lists the items of the first one's choice, e.g. province and city);
 * setNPicker shows one column. An item is labelled by its getPickerViewText() when it has one,
 * else by String.valueOf(item).
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private NumberPicker mPicker1;
    private NumberPicker mPicker2;
    /** Second-column lists per first-column item; null for independent columns. */
    private List<? extends List<?>> mLinkedItems;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mPicker1 = newColumn();
        mPicker2 = newColumn();
        mPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mLinkedItems != null) {
                    int keep = mPickerOptions.restoreItem ? 0 : mPicker2.getValue();
                    setColumn(mPicker2, linkedAt(newVal), mPickerOptions.label2, keep);
                }
                selectChanged();
            }
        });
        mPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectChanged();
            }
        });
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        mPicker1.setValue(option1);
    }

    /**
     * Two linked columns: options2Items.get(i) lists the second-column items of options1Items.get(i).
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        mLinkedItems = options2Items;
        setColumn(mPicker1, options1Items, mPickerOptions.label1, mPickerOptions.option1);
        setColumn(mPicker2, linkedAt(mPicker1.getValue()), mPickerOptions.label2, mPickerOptions.option2);
    }

    /**
     * One column of options1Items; the app passes null for the other two.
     */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        mLinkedItems = null;
        setColumn(mPicker1, options1Items, mPickerOptions.label1, mPickerOptions.option1);
        mPicker2.setVisibility(View.GONE);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mPicker1.getValue(), valueOf(mPicker2), 0, v);
        }
    }

    private void selectChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(mPicker1.getValue(), valueOf(mPicker2), 0);
        }
    }

    private static int valueOf(NumberPicker picker) {
        return picker.getVisibility() == View.VISIBLE ? picker.getValue() : 0;
    }

    private List<?> linkedAt(int index) {
        return index < mLinkedItems.size() ? mLinkedItems.get(index) : null;
    }

    private NumberPicker newColumn() {
        NumberPicker picker = new NumberPicker(mPickerOptions.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(View.GONE);
        mWheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Shows the items in a column (a single empty row when there are none) and selects one.
     */
    private static void setColumn(NumberPicker picker, List<?> items, String label, int selected) {
        String[] labels;
        if (items == null || items.isEmpty()) {
            labels = new String[]{""};
        } else {
            labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = textOf(items.get(i)) + label;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        picker.setVisibility(View.VISIBLE);
    }

    private static String textOf(Object item) {
        if (item instanceof String) {
            return (String) item;
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
