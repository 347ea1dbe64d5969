/*
 * Shows the saved numbers plus a trailing "new number" item in a list dialog built on the given
 * builder. Picking a saved number records its index on the detail screen and writes the number
 * into the phone input. The last item passes the same button to a PhonePickerDialogClick so that
 * another number can be typed.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.vznavigator.Tablet.R;

/**
 * The recipient button of a detail page with saved numbers: one is picked from the list, or "new
 * number" types another.
 */
class PhonePickerClick implements View.OnClickListener, DialogInterface.OnClickListener {
    private final DetailViewActivity detail;
    private final AlertDialog.Builder builder;
    private final String[] numbers;
    private View button;

    PhonePickerClick(DetailViewActivity detail, AlertDialog.Builder builder, String[] numbers) {
        this.detail = detail;
        this.builder = builder;
        this.numbers = numbers;
    }

    @Override
    public void onClick(View v) {
        // The button is kept for the new-number path; the list grows by one, so with 2 saved
        // numbers it holds 3 items and index 2 is "new number".
        button = v;
        String[] items = new String[numbers.length + 1];
        System.arraycopy(numbers, 0, items, 0, numbers.length);
        items[numbers.length] = detail.getString(R.string.IDS_NEW_NUMBER);
        builder.setItems(items, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An index below numbers.length is a saved number; an index equal to it is the appended
        // item, which gets a fresh builder because the list builder already holds the items and
        // this listener.
        if (which < numbers.length) {
            detail.selectedPhoneIndex = which;
            detail.phoneInput.setText(numbers[which]);
        } else {
            new PhonePickerDialogClick(detail, numbers, new AlertDialog.Builder(detail)).onClick(button);
        }
    }
}
