package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The find screen's rows: an icon and a label each, bound by key to the row's views; the row the
 * screen keeps as selected shows selected.
 */
class FindListAdapter extends SimpleAdapter {
    private final FindMainView view;

    FindListAdapter(Context context, FindMainView view, List<? extends Map<String, ?>> data, int resource,
            String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.view = view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setSelected(position == view.pendingRequestCode);
        return row;
    }
}
