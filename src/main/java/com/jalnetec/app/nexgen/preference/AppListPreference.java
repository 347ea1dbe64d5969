/*
 * List preference that stores its value through the PreferenceController callback rather than
 * through the preference's own storage. It keeps its summary equal to the label of the selected
 * entry and restyles its dialog. Reads go through getPersistedString and onSetInitialValue. Writes
 * go through persistString, which also notifies the optional PreferenceChangeListener. showDialog
 * recolors the title and the cancel button and wraps the choice list in a CheckedChoiceAdapter.
 */
package com.jalnetec.app.nexgen.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

public class AppListPreference extends ListPreference {

    /**
     * Optional; while it is null, writes happen without any notification.
     */
    PreferenceChangeListener listener;



    public void setChangeListener(PreferenceChangeListener changeListener) {
        listener = changeListener;
    }

    public AppListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppListPreference(Context context) {
        super(context);
    }

    /**
     * False for a null or empty array or a null value; otherwise a linear equals scan.
     */
    private boolean containsValue(CharSequence[] values, CharSequence value) {
        if (values == null || values.length == 0 || value == null) {
            return false;
        }
        for (CharSequence v : values) {
            if (value.equals(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index into entryValues whose value equals the argument, or -1 when none matches
     * or either array is null. Entries and entryValues are paired by index, so the result also
     * selects the label.
     */
    public int indexOfValue(Object value) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();
        if (entries != null && entryValues != null) {
            for (int idx = 0; idx < entryValues.length; idx++) {
                if (entryValues[idx].equals(value)) {
                    return idx;
                }
            }
        }
        return -1;
    }


    @Override
    protected String getPersistedString(String defaultReturnValue) {
        // Without a key or persistence the default is returned without touching the callback.
        return shouldPersist()
                ? PreferenceController.getInstance()
                .getCallback().getString(getKey(), defaultReturnValue)
                : defaultReturnValue;
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        String value = null;
        boolean persistedStringValue = false;
        boolean shouldPersist = shouldPersist();
        value = PreferenceController.getInstance().getCallback().getString(getKey(), null);
        // The stored value is restored only while it is still one of the entry values; a stale
        // value falls to the default branch. Example: stored "x" with entry values {"a","b"} uses
        // the default.
        persistedStringValue = value != null && containsValue(getEntryValues(), value);
        if (shouldPersist && persistedStringValue) {
            super.onSetInitialValue(true, null);
            if (indexOfValue(value) == -1) {
                setSummary("");
            } else {
                // The summary shows the entry's label, not the stored value.
                setSummary(getEntries()[indexOfValue(value)]);
            }
        } else if (defaultValue != null) {
            super.onSetInitialValue(false, defaultValue);
            // A default that is not among the entry values is still applied, but it leaves an
            // empty summary.
            if (defaultValue != null && indexOfValue(defaultValue) != -1) {
                setSummary(getEntries()[indexOfValue(defaultValue)]);
            } else {
                setSummary("");
            }
        }
    }

    @Override
    protected boolean persistString(String value) {
        String v = null;
        if (shouldPersist()) {
            if (value == getPersistedString(null)) {
                return true;
            } else {
                // The old value is read before the write so a change can be detected; an absent
                // old value reads as an empty string.
                v = PreferenceController.getInstance().getCallback().getString(getKey(), "");
                PreferenceController.getInstance().getCallback().putString(getKey(), value);
                // Notifies when the value differs or the old value was empty, so the first write
                // for a key always notifies.
                if (listener != null && (!v.equals(value) || v.equals(""))) {
                    listener.onPreferenceChanged();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean shouldPersist() {
        // Persists only when the preference is persistent and has a key; otherwise persistString
        // returns false and nothing is stored.
        return isPersistent() && hasKey();
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        // Finds the framework dialog's title view by resource name at run time; if it is not
        // found, the title keeps its color.
        int titleId = getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView dialogTitle = (TextView) getDialog().findViewById(titleId);
        if (dialogTitle != null) {
            dialogTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_title));
        }

        // button2 is the dialog's negative button.
        int cancelBtnId = getContext().getResources().getIdentifier("android:id/button2", null, null);
        Button cancelBtn = (Button) getDialog().findViewById(cancelBtnId);
        // The cancel color is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            cancelBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.dialog_button));
        }
        int checkedTxtViewId = getContext().getResources().getIdentifier("android:id/text1", null, null);
        AlertDialog prefDialog = (AlertDialog) getDialog();
        AbsListView dialogListView = prefDialog.getListView();
        // The checked row is read before the adapter is replaced, so the wrapper can mark it again
        // when the row is drawn.
        int checkedPosition = dialogListView.getCheckedItemPosition();
        ListAdapter listAdapter = dialogListView.getAdapter();
        dialogListView.setAdapter(
                new CheckedChoiceAdapter(this, listAdapter, checkedTxtViewId, checkedPosition, dialogListView, listAdapter)
        );
    }
}
