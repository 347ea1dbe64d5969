/*
 * Wraps a list preference's choice-list adapter to restyle each row. It sets the radio drawable
 * and the message color on the row's checked text view, and marks the position that was checked
 * when the dialog opened. Enabled state is delegated to the wrapped adapter.
 */
package com.jalnetec.app.nexgen.preference;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;

import com.vznavigator.Tablet.R;

class CheckedChoiceAdapter extends ChoiceListAdapter {
    final AppListPreference preference;
    final int checkedTextViewId;
    final int checkedIndex;
    final AbsListView listView;
    final ListAdapter delegate;

    CheckedChoiceAdapter(AppListPreference preference, ListAdapter adapter, int checkedTextViewId, int checkedIndex, AbsListView listView, ListAdapter delegate) {
        super(preference, adapter);
        this.preference = preference;
        this.checkedTextViewId = checkedTextViewId;
        this.checkedIndex = checkedIndex;
        this.listView = listView;
        this.delegate = delegate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // The id comes from AppListPreference's run-time lookup of the framework text1 view; the
        // cast requires that view to be a CheckedTextView.
        CheckedTextView checkedTextView = (CheckedTextView) v.findViewById(this.checkedTextViewId);
        // From API 23 the radio drawable is placed on the left as a compound drawable; below that
        // it replaces the check mark.
        if (Build.VERSION.SDK_INT >= 23) {
            checkedTextView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this.preference.getContext(), R.drawable.radio_btn_bg),
                    null,
                    null,
                    null
            );
        } else {
            checkedTextView.setCheckMarkDrawable(
                    ContextCompat.getDrawable(this.preference.getContext(), R.drawable.radio_btn_bg)
            );
        }
        checkedTextView.setTextColor(ContextCompat.getColor(this.preference.getContext(), R.color.dialog_message));
        // Only the position checked when the dialog opened is marked again, each time that row is
        // drawn; a value of -1 matches no row.
        if (position == this.checkedIndex) {
            this.listView.setItemChecked(position, true);
        }
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }
}
