package com.jalnetec.app.nexgen.debug;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.vznavigator.Tablet.R;

/**
 * The debug options: an entry (its value goes to the listener), an option, a line of input and a
 * flag; Save hands them on (SaveSettingsListener) and closes the dialog. The opener gives the
 * entries, their values and the options; the spinners list them in that order.
 */
class DebugDialog extends Dialog {

    /** The options of the dialog opened last; SaveSettingsListener reads the chosen one from here. */
    static String[] optionValues;

    final String[] entryValues;
    final SelectionListener listener;
    private final String[] entries;

    Spinner entrySpinner;
    Spinner optionSpinner;
    EditText inputField;
    CheckBox flagCheckBox;

    DebugDialog(Context context, String[] entries, String[] entryValues, String[] options, SelectionListener listener) {
        super(context);
        this.entries = entries;
        this.entryValues = entryValues;
        this.listener = listener;
        optionValues = options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        entrySpinner = new Spinner(context);
        entrySpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, entries));
        optionSpinner = new Spinner(context);
        optionSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, optionValues));
        inputField = new EditText(context);
        flagCheckBox = new CheckBox(context);
        Button save = new Button(context);
        save.setText(R.string.debug_save);
        save.setOnClickListener(new SaveSettingsListener(this));
        content.addView(entrySpinner);
        content.addView(optionSpinner);
        content.addView(inputField);
        content.addView(flagCheckBox);
        content.addView(save);
        setContentView(content);
    }
}
