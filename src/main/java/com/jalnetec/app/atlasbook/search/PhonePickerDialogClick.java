/*
 * Asks for a phone number in a dialog that holds a phone-type text field. OK reads and trims the
 * field, and if anything remains it becomes the detail screen's phone input, with
 * selectedPhoneIndex set to -1 to mark a typed number rather than a saved one. Cancel leaves
 * everything as it was.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.vznavigator.Tablet.R;

/** The recipient button of a detail page with no saved numbers: a number is typed in a dialog. */
class PhonePickerDialogClick implements View.OnClickListener, DialogInterface.OnClickListener {
    private final DetailViewActivity detail;
    private final String[] numbers;
    private final AlertDialog.Builder builder;
    private EditText input;

    PhonePickerDialogClick(DetailViewActivity detail, String[] numbers, AlertDialog.Builder builder) {
        this.detail = detail;
        this.numbers = numbers;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        // A new field is made on each click and kept, so the OK handler reads the field of the
        // dialog shown last.
        input = new EditText(detail);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        builder.setTitle(R.string.IDS_ENTER_PHONE_NUMBER).setView(input).setPositiveButton(R.string.IDS_OK, this)
                .setNegativeButton(R.string.IDS_CANCEL, null).show();
    }

    /** OK: the typed number becomes the recipient. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String number = input.getText().toString().trim();
        // An empty or all-space entry leaves both the recipient and the index unchanged; -1 lies
        // outside the saved indices 0 to n-1 that PhonePickerClick sets.
        if (number.length() > 0) {
            detail.selectedPhoneIndex = -1;
            detail.phoneInput.setText(number);
        }
    }
}
