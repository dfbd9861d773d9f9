/*
 * Wraps a dialog with four NumberPickers: start hour, start minute, end hour and end minute.
 * onCreate builds each picker with zero-padded labels and seeds them from the parsed initial text.
 * On confirm it formats the four values into one string for ConfirmAction. parse falls back to
 * 07:00 - 18:00 whenever the text does not give four numbers in range. Both buttons dismiss the
 * dialog before calling back.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.R;

import java.util.Locale;

/**
 * Holder of the opening-hours range picker used by shop registration.
 */
public class TimePicker {

    /**
     * Picks a start and an end time and hands back "HH:mm - HH:mm", e.g. "07:00 - 18:00".
     */
    public static class TimeRangePickerDialog extends Dialog {
        private final String initTime;
        private final ConfirmAction confirmAction;
        private NumberPicker startHour, startMinute, endHour, endMinute;

        public TimeRangePickerDialog(Context context, String initTime, ConfirmAction confirmAction) {
            super(context);
            this.initTime = initTime;
            this.confirmAction = confirmAction;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Must come before super.onCreate and setContentView, because Android rejects
            // window-feature requests once content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_timerange);
            // Hours run 0–23 and minutes 0–59; the bounds are set before setValue below because
            // NumberPicker clamps values to its range.
            startHour = setUp(R.id.timerange_start_hour, 23);
            startMinute = setUp(R.id.timerange_start_minute, 59);
            endHour = setUp(R.id.timerange_end_hour, 23);
            endMinute = setUp(R.id.timerange_end_minute, 59);
            // parse always returns four entries, in the order start hour, start minute, end hour,
            // end minute.
            int[] parts = parse(initTime);
            startHour.setValue(parts[0]);
            startMinute.setValue(parts[1]);
            endHour.setValue(parts[2]);
            endMinute.setValue(parts[3]);
            TextView cancel = findViewById(R.id.timerange_cancel);
            TextView confirm = findViewById(R.id.timerange_confirm);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (confirmAction != null) {
                        // Cancel still reaches the callback, as onLeftClick, but passes no time.
                        confirmAction.onLeftClick();
                    }
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (confirmAction != null) {
                        // Locale.US keeps ASCII digits. Start and end are not compared, so a pick
                        // such as 22:00 - 06:00 is returned exactly as chosen.
                        confirmAction.onRightClick(String.format(Locale.US, "%02d:%02d - %02d:%02d",
                                startHour.getValue(), startMinute.getValue(),
                                endHour.getValue(), endMinute.getValue()));
                    }
                }
            });
        }

        private NumberPicker setUp(int id, int max) {
            NumberPicker picker = findViewById(id);
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Shows 5 as "05"; only the label changes, and getValue still returns the
                    // plain int.
                    return String.format(Locale.US, "%02d", value);
                }
            });
            return picker;
        }

        private static int[] parse(String text) {
            int[] parts = {7, 0, 18, 0};
            if (text == null) {
                return parts;
            }
            // Each run of non-digits becomes one space, so "07:00 - 18:00" becomes "07 00 18 00"
            // and splits into four parts. "7-18" yields two parts, and an empty string yields one,
            // so both fall back to the default.
            String[] numbers = text.replaceAll("[^0-9]+", " ").trim().split(" ");
            if (numbers.length == 4) {
                try {
                    int[] values = new int[4];
                    for (int i = 0; i < 4; i++) {
                        // Only digits remain here, but a run too long for an int throws
                        // NumberFormatException, which also ends in the default.
                        values[i] = Integer.parseInt(numbers[i]);
                    }
                    // Minus signs were already stripped, so only the upper bounds need checking;
                    // "25:00 - 18:00" fails the first test and returns the default.
                    if (values[0] < 24 && values[1] < 60 && values[2] < 24 && values[3] < 60) {
                        return values;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            return parts;
        }

        public interface ConfirmAction {
            void onLeftClick();

            void onRightClick(String time);
        }
    }
}
