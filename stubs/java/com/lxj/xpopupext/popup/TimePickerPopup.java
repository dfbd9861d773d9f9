// Stand-in for XPopupExt (not served): a bottom popup with year, month and day wheels starting at today; confirming hands the chosen date to the listener.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BottomPopupView {

    private TimePickerListener timePickerListener;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.timePickerListener = listener;
        return this;
    }

    @Override
    protected View createContent() {
        Calendar today = Calendar.getInstance();
        // This stub has only year, month and day wheels, with years running from 50 before to 10
        // after the current one; XPopupExt's TimePickerPopup can also show hour, minute and second
        // wheels and takes a settable year range.
        yearPicker = picker(today.get(Calendar.YEAR) - 50, today.get(Calendar.YEAR) + 10, today.get(Calendar.YEAR));
        monthPicker = picker(1, 12, today.get(Calendar.MONTH) + 1);
        dayPicker = picker(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker != dayPicker) {
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                    dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                if (timePickerListener != null) {
                    timePickerListener.onTimeChanged(date());
                }
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        return PickerPanel.build(getContext(), this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickerListener != null) {
                    timePickerListener.onTimeConfirm(date(), v);
                }
                dismiss();
            }
        }, yearPicker, monthPicker, dayPicker);
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private Date date() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return calendar.getTime();
    }
}
