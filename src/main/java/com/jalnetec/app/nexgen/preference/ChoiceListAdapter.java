/*
 * Wraps the ListAdapter of an AppListPreference's choice dialog and forwards every call unchanged
 * to that adapter, so the list keeps its behaviour. A subclass can override getView to restyle
 * rows while counts, ids, enabled state and observers stay with the wrapped adapter.
 */
package com.jalnetec.app.nexgen.preference;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter that hands every call to the choice dialog's own adapter; subclasses restyle the
 * rows it makes.
 */
class ChoiceListAdapter implements ListAdapter {
    final AppListPreference owner;
    final ListAdapter adapter;

    ChoiceListAdapter(AppListPreference owner, ListAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers register on the wrapped adapter, so its data change notices reach the list
        // view directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is the call a restyling subclass overrides; it must keep convertView reuse in step
        // with getItemViewType.
        return adapter.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        // If a subclass changes row layouts, these view types must still cover every row it
        // returns, or recycled views come back with the wrong layout.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
