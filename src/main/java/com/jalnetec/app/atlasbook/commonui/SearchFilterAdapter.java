package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Filters a list's rows by the text typed in a search field (b-search): a row stays when one of its
 * given keys holds the text, ignoring case. Each time, the listener hears which original rows are
 * shown, in order.
 */
public class SearchFilterAdapter implements TextWatcher {
    /** Told which original rows the filtered list shows. */
    public interface FilterListener {
        void onFiltered(SimpleAdapter adapter, Integer[] positions);
    }

    private final Context context;
    private final SearchEditTextView field;
    private final int layout;
    private final String[] from;
    private final int[] to;
    private final List<? extends Map<String, ?>> rows;
    private final String[] keys;
    private FilterListener listener;

    public SearchFilterAdapter(Context context, SearchEditTextView field, int layout, String[] from, int[] to,
            List<? extends Map<String, ?>> rows, String[] keys) {
        this.context = context;
        this.field = field;
        this.layout = layout;
        this.from = from;
        this.to = to;
        this.rows = rows;
        this.keys = keys;
    }

    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }

    /** Starts filtering as the field changes, and filters by what it holds now. */
    public void apply() {
        field.addTextChangedListener(this);
        filter(field.getText().toString());
    }

    private void filter(String text) {
        String wanted = text.trim().toLowerCase();
        List<Map<String, ?>> shown = new ArrayList<Map<String, ?>>();
        List<Integer> positions = new ArrayList<Integer>();
        for (int i = 0; i < rows.size(); i++) {
            Map<String, ?> row = rows.get(i);
            boolean keep = wanted.length() == 0;
            for (int k = 0; !keep && k < keys.length; k++) {
                Object value = row.get(keys[k]);
                keep = value != null && value.toString().toLowerCase().contains(wanted);
            }
            if (keep) {
                shown.add(row);
                positions.add(Integer.valueOf(i));
            }
        }
        if (listener != null) {
            listener.onFiltered(new SimpleAdapter(context, shown, layout, from, to),
                    positions.toArray(new Integer[positions.size()]));
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        filter(s.toString());
    }
}
