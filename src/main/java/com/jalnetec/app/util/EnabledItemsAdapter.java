/*
 * Wraps a list adapter so a flag array can switch rows off. Counts, items and ids come straight
 * from the wrapped adapter. on() joins each flag with the wrapped adapter's own enabled state in
 * isEnabled and areAllItemsEnabled, and getView uses the flag to grey rows.
 */
package com.jalnetec.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Shows another adapter's rows, each greyed out and not selectable while its flag is off (rows
 * past the flags stay enabled).
 */
public class EnabledItemsAdapter extends BaseAdapter {

    private final ListAdapter adapter;
    /**
     * May be null, which leaves every row to the wrapped adapter. The array is kept as given, so
     * later changes to it show on the next query.
     */
    private final boolean[] enabled;

    public EnabledItemsAdapter(ListAdapter adapter, boolean[] enabled) {
        this.adapter = adapter;
        this.enabled = enabled;
    }

    /**
     * Example: with flags {true, false}, position 1 is off, while position 2 is on because it lies
     * past the array.
     */
    private boolean on(int position) {
        return enabled == null || position >= enabled.length || enabled[position];
    }

    public int getCount() {
        return adapter.getCount();
    }

    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    public boolean areAllItemsEnabled() {
        // One row that is off makes the answer false, so the list asks isEnabled for each row.
        // Only when every flag is on does the wrapped adapter decide.
        for (int i = 0; i < getCount(); i++) {
            if (!on(i)) {
                return false;
            }
        }
        return adapter.areAllItemsEnabled();
    }

    public boolean isEnabled(int position) {
        return on(position) && adapter.isEnabled(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        // Enabled state and 40% opacity follow the flag alone. Both are set on every call, so a
        // recycled convertView keeps no earlier state.
        view.setEnabled(on(position));
        view.setAlpha(on(position) ? 1f : 0.4f);
        return view;
    }
}
