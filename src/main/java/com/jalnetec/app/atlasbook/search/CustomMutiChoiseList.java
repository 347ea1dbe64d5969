/*
 * Shows a multiple-choice list whose row 0 stands for all options and whose rows 1 onward are
 * single options, and keeps the two in step. Toggling row 0 sets every option to match it, and
 * toggling an option rechecks row 0 only when all options are checked. After each change, the
 * positive button of an attached dialog is enabled only while at least one option is checked.
 * getSelectedText turns the checks into display text, and getSelectedStatus and setSelectedStatus
 * save and restore them.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.vznavigator.Tablet.R;

public class CustomMutiChoiseList extends ListView {

    public static final int FIRST_OPTION_INDEX = 1;

    public static final int ALL_OPTION_INDEX = 0;

    private String[] labels;

    private int itemCount;

    private AlertDialog dialog;

    /**
     * Starts with every row checked. The labels array is kept as given, and its length fixes the
     * row count that every loop uses.
     */
    public CustomMutiChoiseList(Context context, String[] rawOptions, int options) {
        super(context);
        itemCount = rawOptions.length;
        labels = rawOptions;
        setCacheColorHint(0);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.simple_list_item_multiple_choice_custom, rawOptions);
        this.setAdapter(adapter);
        this.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.setItemsCanFocus(false);
        this.setItemChecked(ALL_OPTION_INDEX, true);
        this.setOptionsChecked(true);
        setOnItemClickListener(new MultiChoiceItemClickListener(this));
    }

    private void setOptionsChecked(boolean select) {
        for (int i = FIRST_OPTION_INDEX; i < itemCount; i++)
            setItemChecked(i, select);
    }

    private boolean areAllOptionsChecked() {
        boolean result = true;
        for (int i = FIRST_OPTION_INDEX; i < itemCount; i++) {
            if (!isItemChecked(i)) {
                result = false;
                break;
            }
        }
        return result;
    }

    private void updateOkButton() {
        if (null != dialog) {
            Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if(null != okBtn)
            {
                if (noOptionChecked()) {
                    okBtn.setEnabled(false);
                }
                else
                {
                    okBtn.setEnabled(true);
                }
            }
        }
    }

    private boolean noOptionChecked() {
        boolean result = true;
        for (int i = FIRST_OPTION_INDEX; i < itemCount; i++) {
            if (isItemChecked(i)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Returns row 0's label when it is checked, otherwise the checked option labels joined by ",
     * ". With labels {"All","A","B","C"} and only A and C checked, this gives "A, C"; with nothing
     * checked it is the empty string.
     */
    public String getSelectedText() {
        String result = "";
        boolean first=true;
        SparseBooleanArray checked = getCheckedItemPositions();
        if (checked.get(ALL_OPTION_INDEX)) {
            result = labels[ALL_OPTION_INDEX];
        } else {
            for (int i = FIRST_OPTION_INDEX; i < itemCount; i++) {
                if (checked.get(i)) {
                    if (first==true) {
                        result += labels[i];
                        first=false;
                    } else {
                        result += ", " + labels[i];
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads the row's current checked state, so it must run after the list has toggled that row.
     */
    protected void onItemChecked(int index) {
        if (index == ALL_OPTION_INDEX) {
            if (isItemChecked(ALL_OPTION_INDEX)) {
                setOptionsChecked(true);
            } else {
                setOptionsChecked(false);
            }
        } else {
            if (isItemChecked(index)) {
                // Checking the last unchecked option rechecks row 0.
                setItemChecked(ALL_OPTION_INDEX, areAllOptionsChecked());
            } else {
                setItemChecked(ALL_OPTION_INDEX, false);
            }
        }
        updateOkButton();
    }

    public boolean[] getSelectedStatus() {
        boolean[] status = new boolean[itemCount];
        SparseBooleanArray checked = getCheckedItemPositions();
        for (int i = 0; i < itemCount; i++) {
            status[i] = checked.get(i);
        }
        return status;
    }

    public void setAlertDialog(AlertDialog dialog) {
        this.dialog = dialog;
        updateOkButton();
    }

    /**
     * Sets each row exactly as given, without reconciling row 0 or updating the OK button; status
     * must hold at least itemCount entries.
     */
    public void setSelectedStatus(boolean[] status) {
        for (int i = 0; i < itemCount; i++) {
            setItemChecked(i, status[i]);
        }
    }
}
