package com.jalnetec.app.atlasbook.commonui;

import android.app.DatePickerDialog;
import android.content.Context;

/** The date picker of the wizards' date rows (month 0-based, as the picker expects). */
public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
    }
}
