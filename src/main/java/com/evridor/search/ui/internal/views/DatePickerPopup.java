/*
 * Wraps a DatePickerDialog that opens on today's date and routes its buttons through this class.
 * show() takes a snapshot of the picker's date. OK builds a Date from the picker, stores it as the
 * selected date and passes the year, month and day to the date-set listener. Cancel, or a cancel
 * by touching outside, puts the picker back to the snapshot. pickedDate is assigned only in
 * show(), so those cancel paths need show() to have run first.
 */
package com.evridor.search.ui.internal.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.evridor.search.ui.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Popup dialog to pick a date include: A day picker view and Confirm button
 */
public class DatePickerPopup {
    /**
     * 366 days is 1000 × 60 × 60 × 24 × 366 = 31,622,400,000 ms; the 1000L keeps the product a
     * long, since it exceeds the int maximum.
     */
    private static final long ONE_YEAR_MILLIS = 1000L * 60 * 60 * 24 * 366;
    private View popupView;
    DatePickerDialog dialog;

    /**
     * First the inflated layout's picker; show() replaces it with the dialog's own picker.
     */
    DatePicker datePicker;
    DatePickerDialog.OnDateSetListener dateSetListener;
    private Activity activity;

    /**
     * Set at construction and updated when the user confirms a date.
     */
    private Date selectedDate = new Date();
    /**
     * Built with the Date(int, int, int) constructor from the picker's numbers; getYear, getMonth
     * and getDate return those same numbers to updateDate.
     */
    Date pickedDate;

    public DatePickerPopup(Activity activity, DatePickerDialog.OnDateSetListener listener) {
        this.activity = activity;
        popupView = LayoutInflater.from(activity).inflate(R.layout.ltk_suk_date_picker, null);

        datePicker = (DatePicker) popupView.findViewById(R.id.ltk_suk_date_picker);

        final Calendar calendar = Calendar.getInstance();
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH);
        int strtDay = calendar.get(Calendar.DAY_OF_MONTH);

        dateSetListener = listener;
        // No listener is passed here; the positive button set below does the confirm handling and
        // calls dateSetListener itself.
        dialog = new DatePickerDialog(activity, null, startYear, startMonth, strtDay);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // show() enables cancel on outside touch, so tapping outside also puts the picker
                // back to the date it had when shown.
                dialog.getDatePicker().updateDate(pickedDate.getYear(), pickedDate.getMonth(), pickedDate.getDate());
            }
        });

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok),
                         new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Calendar.getInstance starts at the current moment, so the confirmed
                            // Date keeps the current time of day with the chosen year, month and
                            // day.
                            Calendar confirmed = Calendar.getInstance();
                            confirmed.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                            selectedDate = confirmed.getTime();
                            dateSetListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                                        datePicker.getDayOfMonth());
                        }

                    });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel),
                         new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.getDatePicker().updateDate(pickedDate.getYear(), pickedDate.getMonth(),
                                          pickedDate.getDate());
                        }

                    });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        dateSetListener = listener;
    }

    public void setMinDate(long minDate) {
        // Only the second call's value, minDate, remains as the minimum date.
        long day = minDate - ONE_YEAR_MILLIS;
        dialog.getDatePicker().setMinDate(day);
        dialog.getDatePicker().setMinDate(minDate);
    }

    public void show() {
        // Points datePicker at the dialog's own picker so the OK handler reads the date the user
        // sees.
        datePicker = dialog.getDatePicker();
        pickedDate = new Date(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Changes the dialog's picker; the next show() takes this date as the snapshot that Cancel
     * restores.
     */
    public void updateDate(int year, int month, int day) {
        dialog.getDatePicker().updateDate(year, month, day);
    }
}
