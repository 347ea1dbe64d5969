package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Filters a list's rows by the text typed in the search box: the rows whose filter keys contain
 * the text (case ignored) make a new adapter; the listener gets it with the rows' places in the
 * whole list.
 */
public class FilterAdapter implements TextWatcher {

    /** Hears a filtered list: its adapter and, for each row, the row's index in the whole list. */
    public interface FilterListener {
        void onFiltered(SimpleAdapter adapter, Integer[] indexes);
    }

    private final Context context;
    private final SearchEditTextView box;
    private final int layout;
    private final String[] from;
    private final int[] to;
    private final List data;
    private final String[] filterKeys;
    private FilterListener listener;

    public FilterAdapter(Context context, SearchEditTextView box, int layout, String[] from, int[] to, List data,
            String[] filterKeys) {
        this.context = context;
        this.box = box;
        this.layout = layout;
        this.from = from;
        this.to = to;
        this.data = data;
        this.filterKeys = filterKeys;
        if (box != null) {
            box.addTextChangedListener(this);
        }
    }

    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }

    public void apply() {
        applyFilter();
    }

    public void applyFilter() {
        String text = box == null ? "" : box.getText().toString().trim().toLowerCase(Locale.getDefault());
        List rows = new ArrayList();
        List indexes = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            Map row = (Map) data.get(i);
            boolean match = text.length() == 0;
            for (int k = 0; !match && k < filterKeys.length; k++) {
                Object value = row.get(filterKeys[k]);
                match = value != null && value.toString().toLowerCase(Locale.getDefault()).contains(text);
            }
            if (match) {
                rows.add(row);
                indexes.add(Integer.valueOf(i));
            }
        }
        if (listener != null) {
            listener.onFiltered(new SimpleAdapter(context, rows, layout, from, to),
                    (Integer[]) indexes.toArray(new Integer[indexes.size()]));
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        applyFilter();
    }
}
