package com.jalnetec.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/** Shows another adapter's rows, greyed out and not selectable while not enabled. */
public class EnabledItemsAdapter extends BaseAdapter {

    private final ListAdapter adapter;
    private final boolean enabled;

    public EnabledItemsAdapter(ListAdapter adapter, boolean enabled) {
        this.adapter = adapter;
        this.enabled = enabled;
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
        return enabled;
    }

    public boolean isEnabled(int position) {
        return enabled && adapter.isEnabled(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.4f);
        return view;
    }
}
