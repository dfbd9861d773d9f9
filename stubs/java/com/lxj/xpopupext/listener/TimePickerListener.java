// Stand-in for XPopupExt (not served): told the date while the time picker turns and when it is confirmed.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);
}
