/*
 * Save button handler for the debug dialog. It reads the entry and option spinners, the text field
 * and the checkbox, hands the chosen entry to the dialog's listener and the other values to
 * AppContext, then dismisses the dialog.
 */
package com.jalnetec.app.nexgen.debug;

import android.text.TextUtils;
import android.view.View;

import com.jalnetec.app.nexgen.resources.AppContext;

class SaveSettingsListener implements View.OnClickListener {

    final DebugDialog dialog;

    SaveSettingsListener(DebugDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String entry = dialog.entryValues[dialog.entrySpinner.getSelectedItemPosition()];
        dialog.listener.onSelected(entry);
        AppContext.getInstance().setOption(DebugDialog.optionValues[dialog.optionSpinner.getSelectedItemPosition()]);
        String input;
        // A null or empty field is stored as an empty string rather than passed through.
        if (TextUtils.isEmpty(dialog.inputField.getText()))
            input = "";
        else
            input = dialog.inputField.getText().toString();
        AppContext.getInstance().setInput(input);
        AppContext.getInstance().setFlag(dialog.flagCheckBox.isChecked());
        dialog.dismiss();
    }
}
